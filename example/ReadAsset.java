import com.seldetix.fantastic.hamiltoncountytv.AssetCryptImpl;
import org.appcelerator.kroll.util.KrollAssetHelper;

// Does the runtime's part: reads each asset path given as an argument through AssetCrypt.
public class ReadAsset
{
	public static void main(String[] args)
	{
		KrollAssetHelper.AssetCrypt crypt = new AssetCryptImpl();
		for (String path : args) {
			String asset = crypt.readAsset(path);
			System.out.println(path + ": " + ((asset == null) ? "not packaged" : asset.length() + " chars"));
		}
	}
}
