/*
 * Implements Titanium's KrollAssetHelper.AssetCrypt so script text is served from memory rather
 * than files. Class initialization turns a fixed-length string into the byte array assetsBytes and
 * builds a map from asset path to byte range. readAsset looks a path up in that map, passes the
 * whole array plus the range to TiVerify.filterDataInRange through reflection, and builds a String
 * from the bytes returned. Both static fields are set once at class load and only read afterwards,
 * so every call shares them.
 */
package com.seldetix.fantastic.hamiltoncountytv;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

// Serves the packaged JavaScript assets from a single embedded byte blob.
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	// Returns the string equivalent for the file at the given path.
	@Override
	public String readAsset(String path)
	{
		// The lookup key must match the map keys exactly, including folder prefixes such as
		// "modules/photos/photos.js"; there is no normalization of the path.
		Range r = assets.get(path);
		// A null result marks an unknown path. A known path whose decoding fails gets an empty
		// string instead, because filterDataInRange returns an empty array on error.
		return (r == null) ? null : new String(filterDataInRange(assetsBytes, r.offset, r.length));
	}

	// Decodes the bytes in the given range through TiVerify, looked up by reflection.
	private static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		
		// The class is loaded by name at every call, so this compiles without a direct dependency
		// on TiVerify and the lookup cost is paid on each read.
		try {
		    Class<?> klass = Class.forName("org.appcelerator.titanium.TiVerify");
		    // getMethod needs the exact parameter types, so data.getClass() stands for byte[] and
		    // Integer.TYPE for the primitive int parameters.
		    Method m = klass.getMethod("filterDataInRange", data.getClass(), Integer.TYPE, Integer.TYPE);
		    
		    // The offset and length are boxed to Integer for invoke and unboxed to match the int
		    // parameters. The result is cast to byte[], so a different return type would throw
		    // here and be caught below.
		    return (byte[]) m.invoke(klass, data, offset, length);
		    
		} catch (Exception e) {
			// Every failure lands here: a missing class or method, an access error, or an
			// exception thrown inside the target, which reflection wraps in
			// InvocationTargetException.
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
			return new byte[0];
		}
		

	}
	
	/**
	 * ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so char positions in the string
	 * and byte offsets in the array line up one to one.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	
	// The encoded assets are not part of these sources: this is a blank placeholder of their size.
	private static String initAssetsBytes()
	{
		// new char[306720] is filled with '\0', which is then replaced by spaces. The last range
		// in initAssets, 303984 + 2736, ends at exactly 306720, the length of this string.
		return new String(new char[306720]).replace('\0', ' ');
	}

	// Offset and length of one asset within assetsBytes.
	private static class Range
	{
		int offset;
		int length;

		public Range(int offset, int length)
		{
			this.offset = offset;
			this.length = length;
		}
	}

	/**
	 * Declared after assetsBytes, so static initialization builds the byte array first and the map
	 * second.
	 */
	private static final Map<String, Range> assets = initAssets();

	// Maps each asset path to its range in assetsBytes.
	private static Map<String, Range> initAssets()
	{
		// Ranges are laid end to end with no gaps or overlap. Each offset equals the previous
		// offset plus its length, for example 0 + 5344 = 5344 and then 5344 + 1056 = 6400.
		Map<String, Range> aMap = new HashMap<String, Range>();

		// The order of the puts fixes nothing at lookup time, since a HashMap is keyed by path.
		// Only the offsets tie an entry to its bytes.
		aMap.put("modules/photos/photos.js", new Range(0, 5344));
		aMap.put("modules/tickets/tickets.js", new Range(5344, 1056));
		aMap.put("modules/blog/blog.js", new Range(6400, 720));
		aMap.put("modules/classified_ads/adDetail.js", new Range(7120, 2544));
		aMap.put("functions/socialize/sha1.js", new Range(9664, 2368));
		aMap.put("modules/classified_ads/classified_ads.js", new Range(12032, 19472));
		aMap.put("functions/socialize/socialize_functions.js", new Range(31504, 4176));
		aMap.put("functions/setgrid.js", new Range(35680, 1952));
		aMap.put("modules/bible/bible.js", new Range(37632, 3408));
		aMap.put("modules/community/community.js", new Range(41040, 9152));
		aMap.put("modules/documents/documents.js", new Range(50192, 4160));
		aMap.put("modules/shop/shop.js", new Range(54352, 1296));
		aMap.put("functions/getGrid.js", new Range(55648, 3248));
		aMap.put("modules/directions/directions.js", new Range(58896, 1424));
		aMap.put("functions/socialize/oauth.js", new Range(60320, 7104));
		aMap.put("modules/my_blog/my_blog.js", new Range(67424, 736));
		aMap.put("modules/browser/browser.js", new Range(68160, 2416));
		aMap.put("json.js", new Range(70576, 2784));
		aMap.put("functions/feedtable.js", new Range(73360, 5248));
		aMap.put("functions/mimetypes.js", new Range(78608, 10832));
		aMap.put("modules/songlinks/songlinks.js", new Range(89440, 1776));
		aMap.put("modules/weather/weather.js", new Range(91216, 4880));
		aMap.put("modules/music/music.js", new Range(96096, 6528));
		aMap.put("modules/yelp/yelp.js", new Range(102624, 464));
		aMap.put("functions/socialize/util.js", new Range(103088, 1104));
		aMap.put("app.js", new Range(104192, 5072));
		aMap.put("functions/lib/sha1.js", new Range(109264, 3664));
		aMap.put("functions/update.js", new Range(112928, 3840));
		aMap.put("modules/hours/hours.js", new Range(116768, 1792));
		aMap.put("functions/social.js", new Range(118560, 3632));
		aMap.put("modules/news/news.js", new Range(122192, 720));
		aMap.put("modules/websites/websites.js", new Range(122912, 1264));
		aMap.put("modules/forms/forms.js", new Range(124176, 352));
		aMap.put("home.js", new Range(124528, 6912));
		aMap.put("modules/ebay/ebay.js", new Range(131440, 448));
		aMap.put("modules/photos/Copy of photos.js", new Range(131888, 4912));
		aMap.put("modules/soundcloud/soundcloud.js", new Range(136800, 2192));
		aMap.put("modules/twitter/twitter.js", new Range(138992, 7792));
		aMap.put("modules/donate/donate.js", new Range(146784, 416));
		aMap.put("modules/custom_content/custom_content.js", new Range(147200, 1280));
		aMap.put("functions/socialize/birdhouse.js", new Range(148480, 6592));
		aMap.put("functions/functions.js", new Range(155072, 24592));
		aMap.put("modules/preferences/preferences.js", new Range(179664, 2368));
		aMap.put("modules/editor/editor.js", new Range(182032, 2672));
		aMap.put("functions/lib/birdhouse-debug.js", new Range(184704, 16848));
		aMap.put("modules/quran/quran.js", new Range(201552, 2800));
		aMap.put("modules/chat/chat.js", new Range(204352, 448));
		aMap.put("modules/contacts/contacts.js", new Range(204800, 6992));
		aMap.put("modules/my_team/my_team.js", new Range(211792, 352));
		aMap.put("modules/menu/menu.js", new Range(212144, 384));
		aMap.put("modules/scores_stats/scores_stats.js", new Range(212528, 2256));
		aMap.put("modules/posterous/posterous.js", new Range(214784, 736));
		aMap.put("modules/torah/torah.js", new Range(215520, 3600));
		aMap.put("functions/lib/oauth.js", new Range(219120, 6880));
		aMap.put("functions/socialize/oauth_adapter.js", new Range(226000, 10560));
		aMap.put("modules/about/browser.js", new Range(236560, 2224));
		aMap.put("modules/facebook/facebook.js", new Range(238784, 752));
		aMap.put("modules/videos/videos.js", new Range(239536, 4160));
		aMap.put("modules/weather/OpenLayers.js", new Range(243696, 8176));
		aMap.put("modules/click_to_call/click_to_call.js", new Range(251872, 2432));
		aMap.put("modules/opentable/opentable.js", new Range(254304, 448));
		aMap.put("modules/tumblr/tumblr.js", new Range(254752, 736));
		aMap.put("functions/functions_geo.js", new Range(255488, 832));
		aMap.put("modules/directions/Copy of directions.js", new Range(256320, 704));
		aMap.put("modules/catalog/catalog.js", new Range(257024, 2192));
		aMap.put("functions/lib/birdhouse.js", new Range(259216, 10624));
		aMap.put("modules/deals/deals.js", new Range(269840, 368));
		aMap.put("functions/functions_format.js", new Range(270208, 4544));
		aMap.put("modules/map/map.js", new Range(274752, 352));
		aMap.put("modules/community/communityRegister.js", new Range(275104, 5568));
		aMap.put("modules/bookshelf/bookshelf.js", new Range(280672, 3200));
		aMap.put("modules/fanmappr/fanmappr.js", new Range(283872, 18992));
		aMap.put("modules/live_video/live_video.js", new Range(302864, 400));
		aMap.put("modules/calendar/calendar.js", new Range(303264, 720));
		aMap.put("modules/mydocument/mydocument.js", new Range(303984, 2736));

		// The read-only view is shared by all readAsset calls. A put through it throws
		// UnsupportedOperationException, so the ranges cannot be changed after class
		// initialization.
		return Collections.unmodifiableMap(aMap);
	}

}
