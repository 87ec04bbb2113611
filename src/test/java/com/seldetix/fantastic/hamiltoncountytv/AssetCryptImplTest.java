/*
 * Checks that the asset reader returns text whose length matches each packaged path's range, and
 * null for a path that was never packaged.
 */
package com.seldetix.fantastic.hamiltoncountytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Test;

public class AssetCryptImplTest
{
	/**
	 * JUnit builds a fresh instance per test, so no reader state carries between tests.
	 */
	private final KrollAssetHelper.AssetCrypt crypt = new AssetCryptImpl();

	@Test
	public void packagedPathsGiveTheirRangesLength()
	{
		assertEquals(5072, crypt.readAsset("app.js").length());
		assertEquals(2736, crypt.readAsset("modules/mydocument/mydocument.js").length());
	}

	@Test
	public void pathNotPackagedGivesNull()
	{
		assertNull(crypt.readAsset("missing.js"));
	}
}
