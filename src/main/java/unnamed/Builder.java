/*
 * Fluent builder contract: every setter, clear, reset, enable and disable method returns a Builder
 * so calls can be chained. build then produces the finished object from whatever was set.
 */
package unnamed;

import java.util.List;

public interface Builder {
    Builder setAttributes(Attributes attributes);

    Builder setItems(List items);

    BuiltObject build();

    Builder setVisibility(VisibilityPolicy visibilityPolicy);

    Builder setEnabled(Boolean isEnabled);

    Builder clear();

    Builder clearAll();

    Builder withDefaults();

    Builder setOptions(OptionSet optionSet);

    Builder setRules(RuleSet ruleSet);

    Builder setFilter(FilterSpec filterSet);

    Builder disableAll();

    Builder setSource(SourceSpec sourceSet);

    Builder enableAll();

    Builder setDescriptor(CallableDescriptor callableDescriptor);

    Builder setName(Name name);

    Builder reset();
}
