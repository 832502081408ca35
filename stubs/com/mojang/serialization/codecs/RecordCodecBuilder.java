// Stand-in for DataFixerUpper: builds a MapCodec from a function that reads the record's fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder {

  private RecordCodecBuilder() {
  }

  public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
    return builder.apply(new Instance<>());
  }

  /** Carries only the type of the record being built. */
  public static final class Instance<O> {
  }
}
