/*
 * Checks where channel facts come from. The SIM serial gives the province. The manifest and mmiap
 * XML give the channel, version and channel id. The channel name decides whether stage 8 needs
 * pay.
 */
package com.lanrodex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.MineTo.org.dangle.GameTestBase;

import org.junit.Test;

public class ChannelTest extends GameTestBase {

	@Test
	public void provinceComesFromSimSerialDigits8And9() {
		launch();
		// Characters at indexes 8 and 9 form the number. 8986000005123 gives 05, returned as 5,
		// and 8986000012123 gives 12. The 9-character serial has no index 9 and gives null.
		sim().setSimSerialNumber("8986000005123");
		assertEquals("5", Channel.getMMprovince());
		sim().setSimSerialNumber("8986000012123");
		assertEquals("12", Channel.getMMprovince());
		sim().setSimSerialNumber("898600001");
		assertNull(Channel.getMMprovince());
	}

	@Test
	public void channelFactsComeFromTheManifestAndMmiapXml() {
		launch();
		assertEquals("MM", GameNative.getCurChannel());
		assertTrue(GameNative.getStage8NeedPay());
		assertFalse(GameConst.isTest());
		assertEquals("1.0", Channel.getAppVersionName());
		assertEquals("0000000000", Channel.getMMChannelID());
	}

	@Test
	public void onlyPayingChannelsNeedPayAtStage8() {
		GameConst.CUR_CHANNEL = "mm_ns";
		assertFalse(GameConst.getStage8NeedPay());
		GameConst.CUR_CHANNEL = "DX";
		assertFalse(GameConst.getStage8NeedPay());
		GameConst.CUR_CHANNEL = "TEST";
		assertTrue(GameConst.isTest());
	}
}
