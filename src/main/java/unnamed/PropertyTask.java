/*
 * Evaluates one user property filter for EventSyncTask. It compares the property's value (double,
 * long or string) with the filter's clause and may flip the answer when the clause is negated. It
 * then sets evaluated, matched and a timestamp according to whether the filter is session-scoped,
 * sequence or dynamic. A false return means no result could be reached and nothing was recorded.
 */
package unnamed;

// Evaluates one user property filter of an audience against a user property and records the outcome
// (evaluated, matched and the time kept for dynamic or sequence filters) for EventSyncTask.
public final class PropertyTask extends FilterEvaluator {
    public final EventSyncTask owner;
    public final UserPropertyEntry filter;

    public PropertyTask(EventSyncTask owner, String appId, int filterId, UserPropertyEntry filter) {
        super(appId, filterId);
        this.owner = owner;
        this.filter = filter;
    }

    @Override
    public final int getFilterId() {
        return this.filter.getFilterId();
    }

    @Override
    public final boolean hasNumberFilter() {
        return false;
    }

    @Override
    public final boolean isPropertyFilter() {
        return true;
    }

    // False when no result could be determined; previouslyMatched: the filter already matched before.
    public final boolean evaluate(Long dynamicTime, Long time, SpanRecord property, boolean previouslyMatched) {
        ExperimentFlags.load();
        // The experiment flag is read on each evaluation, so a change takes effect on the next
        // call.
        boolean useFilterTimestamps = this.owner.coordinator.getConfig().isEnabled(this.appId, SettingsRegistry.trueFlagISetting);
        boolean sessionScoped = this.filter.isSessionScoped();
        boolean sequence = this.filter.isSequence();
        boolean dynamic = this.filter.isDynamic();
        boolean enhanced = sessionScoped || sequence || dynamic;
        LogSanitizer logger = this.owner.coordinator.getLogger();
        // A plain filter that has already matched keeps that match; the method returns true
        // without evaluating and without touching evaluated or matched.
        if (previouslyMatched && !enhanced) {
            logger.verbose.log("Property filter already matched and has no enhanced audience", this.filterId,
                    this.filter.hasFilterId() ? Integer.valueOf(this.filter.getFilterId()) : null);
            return true;
        }
        FilterClause clause = this.filter.getFilter();
        // When negated is set, negate flips whatever the comparison gives.
        boolean negated = clause.hasValue() && clause.getValue();
        Object name = this.owner.core.getFormatter().formatUserProperty(property.getSource());
        Boolean result = null;
        // The comparison depends on the value the property holds, checked in this order: a double
        // weight, then a long end time, then a target string. A string is compared by picker if
        // the clause has one, otherwise as a number against the range if it passes isValidName.
        if (property.hasWeight()) {
            if (!clause.hasRange()) {
                logger.warn.log("No number filter for a double property", name, this.filter.getFilterId());
            } else {
                result = negate(FilterEvaluator.evaluateDouble(property.getWeight(), clause.getRange()), negated);
            }
        } else if (property.hasEndTime()) {
            if (!clause.hasRange()) {
                logger.warn.log("No number filter for a long property", name, this.filter.getFilterId());
            } else {
                result = negate(FilterEvaluator.evaluateLong(property.getEndTime(), clause.getRange()), negated);
            }
        } else if (!property.hasTarget()) {
            logger.warn.log("User property has no value", name, this.filter.getFilterId());
        } else if (clause.hasPicker()) {
            result = negate(FilterEvaluator.evaluateString(property.getTarget(), clause.getPicker(), logger), negated);
        } else if (!clause.hasRange()) {
            logger.warn.log("No string or number filter in property filter", name, this.filter.getFilterId());
        } else if (ProtoConverter.isValidName(property.getTarget())) {
            result = negate(FilterEvaluator.evaluateNumericString(property.getTarget(), clause.getRange()), negated);
        } else {
            logger.warn.log("User property value is not a number for a number filter", name,
                    LogSanitizer.sanitize(property.getTarget()));
        }
        logger.verbose.log("Property filter result", result == null ? "null" : result);
        // A null result means no comparison could be made, so evaluated stays unset.
        if (result == null) {
            return false;
        }
        this.evaluated = Boolean.TRUE;
        // A failing dynamic filter is marked evaluated, but matched is left as it was, so an
        // earlier match survives.
        if (dynamic && !result.booleanValue()) {
            return true;
        }
        // A filter that already matched keeps matched unchanged unless it is session-scoped.
        if (!previouslyMatched || sessionScoped) {
            this.matched = result;
        }
        // A time is kept only for a true result of an enhanced filter whose property has a start
        // time. Later rules override earlier ones: start time, then dynamicTime, then time when
        // the flag is on for a session-scoped, non-sequence filter. With start 100, dynamicTime
        // 200 and time 300 under those conditions, 300 is kept.
        if (result.booleanValue() && enhanced && property.hasStartTime()) {
            long setTime = property.getStartTime();
            if (dynamicTime != null) {
                setTime = dynamicTime.longValue();
            }
            if (useFilterTimestamps && sessionScoped && !sequence && time != null) {
                setTime = time.longValue();
            }
            // Sequence filters keep their time in dynamicTimestamp, and all others keep it in
            // timestamp.
            if (sequence) {
                this.dynamicTimestamp = Long.valueOf(setTime);
            } else {
                this.timestamp = Long.valueOf(setTime);
            }
        }
        return true;
    }

    /**
     * Returns result XOR negated: true with negated gives false, false with negated gives true,
     * and null stays null.
     */
    public static Boolean negate(Boolean result, boolean negated) {
        if (result == null) {
            return null;
        }
        return Boolean.valueOf(result.booleanValue() != negated);
    }
}
