/*
 * Immutable view of one randomization cycle: the block-to-item id map, the interval, the tick of
 * the next reroll and a cycle counter.
 */
package com.telrovio.randomdrops.common;

import java.util.Map;

public record DropMappingSnapshot(Map<String, String> blockToItemId, int intervalMinutes, long nextRandomizationTick, long cycle) {
	public DropMappingSnapshot {
		blockToItemId = Map.copyOf(blockToItemId);
	}

	public static DropMappingSnapshot empty(int intervalMinutes) {
		return new DropMappingSnapshot(Map.of(), intervalMinutes, 0L, 0L);
	}

	public int mappingSize() {
		return this.blockToItemId.size();
	}
}
