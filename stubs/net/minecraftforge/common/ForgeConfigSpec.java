// Stand-in for Forge 47 (see README).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Writes the default and comment of each missing value, then reads the values from config. */
    public void setConfig(CommentedFileConfig config) {
        boolean missing = false;
        for (ConfigValue<?> value : values) {
            if (!config.contains(value.path)) {
                config.set(value.path, value.defaultValue);
                config.setComment(value.path, value.comment);
                missing = true;
            }
            value.config = config;
        }
        if (missing) config.save();
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * This stub ignores min and max; Forge corrects values outside the range when the config
         * loads.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(), name, defaultValue);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private <V extends ConfigValue<?>> V add(V value, String name, Object defaultValue) {
            value.path.addAll(section);
            value.path.add(name);
            value.defaultValue = defaultValue;
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        final List<String> path = new ArrayList<>();
        Object defaultValue;
        String comment;
        CommentedFileConfig config;
        private final Function<Number, T> convert;

        ConfigValue(Function<Number, T> convert) { this.convert = convert; }

        /**
         * This stub reads the config on every call; Forge caches the value until the config is
         * reloaded.
         */
        public T get() { return convert.apply(config.<Number>get(path)); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue() { super(Number::intValue); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue() { super(Number::doubleValue); }
    }
}
