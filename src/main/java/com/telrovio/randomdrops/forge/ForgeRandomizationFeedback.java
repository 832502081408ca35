package com.telrovio.randomdrops.forge;

import com.telrovio.randomdrops.common.RandomizationConstants;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.MinecraftServer;

public final class ForgeRandomizationFeedback {
	private ForgeRandomizationFeedback() {
	}

	/**
	 * Shows every player on the server a title saying that the drops changed.
	 */
	public static void broadcast(MinecraftServer server) {
		// Every player in the list gets the same literal text, which is not translated per client.
		server.getPlayerList().broadcastAll(new ClientboundSetTitleTextPacket(Component.literal(RandomizationConstants.RANDOMIZED_TITLE)));
	}
}
