// Stand-in for the Titanium runtime's KrollAssetHelper: only the AssetCrypt interface that the
// app's asset reader implements.
package org.appcelerator.kroll.util;

public class KrollAssetHelper
{
	public interface AssetCrypt
	{
		String readAsset(String path);
	}
}
