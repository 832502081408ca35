// Stand-in for Forge: config values with defaults and rules, loaded from a parsed TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class ForgeConfigSpec {

  private final List<ConfigValue<?>> values;

  private ForgeConfigSpec(List<ConfigValue<?>> values) {
    this.values = List.copyOf(values);
  }

  public void load(Config config) {
    for (ConfigValue<?> value : values) {
      value.load(config);
    }
  }

  public static final class Builder {

    private final List<ConfigValue<?>> values = new ArrayList<>();

    /** The stand-in writes no config files, so the comments are not kept. */
    public Builder comment(String comment) {
      return this;
    }

    public BooleanValue define(String path, boolean defaultValue) {
      return add(new BooleanValue(path, defaultValue));
    }

    public IntValue defineInRange(String path, int defaultValue, int min, int max) {
      return add(new IntValue(path, defaultValue, min, max));
    }

    public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
        Predicate<Object> elementValidator) {
      return add(new ConfigValue<>(path, defaultValue,
          raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator)));
    }

    public ForgeConfigSpec build() {
      return new ForgeConfigSpec(values);
    }

    private <V extends ConfigValue<?>> V add(V value) {
      values.add(value);
      return value;
    }
  }

  /** Gives its default until loaded, and after a load when the entry is missing or breaks its rule. */
  public static class ConfigValue<T> {

    private final String path;
    private final T defaultValue;
    private final Predicate<Object> valid;
    private T value;

    ConfigValue(String path, T defaultValue, Predicate<Object> valid) {
      this.path = path;
      this.defaultValue = defaultValue;
      this.valid = valid;
    }

    /**
     * Before a load this stub gives the default, whereas Forge throws IllegalStateException when a
     * value is read before its config has loaded.
     */
    public T get() {
      return value != null ? value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    void load(Config config) {
      Object raw = config.get(path);
      value = valid.test(raw) ? (T) raw : defaultValue;
    }
  }

  public static final class BooleanValue extends ConfigValue<Boolean> {

    BooleanValue(String path, boolean defaultValue) {
      super(path, defaultValue, raw -> raw instanceof Boolean);
    }
  }

  public static final class IntValue extends ConfigValue<Integer> {

    IntValue(String path, int defaultValue, int min, int max) {
      // An integer outside the range gives the default in this stub, whereas Forge clamps it to
      // the nearer bound.
      super(path, defaultValue, raw -> raw instanceof Integer number && number >= min && number <= max);
    }
  }
}
