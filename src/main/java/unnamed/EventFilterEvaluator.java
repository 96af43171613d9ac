/*
 * Checks one configured event filter against a single event and stores the outcome in evaluator
 * state inherited from FilterEvaluator. evaluate rejects filters with no id or an id above 256,
 * and may skip a non-timestamp filter that was already evaluated. It then tests an optional number
 * filter, and every named clause against the event parameter of the same name. Each path ends
 * matched, not matched, or undetermined; undetermined covers null comparisons and malformed data,
 * which are logged. A match can also record a timestamp. The owner's coordinator supplies config,
 * loggers and name formatting.
 */
package unnamed;

import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.HashSet;
import java.util.Iterator;

public final class EventFilterEvaluator extends FilterEvaluator {
    public final EventSyncTask owner;
    public final ConfigMessage filter;

    /**
     * Evaluates this filter against an event and records the outcome; returns false when the filter
     * id is invalid or no result could be determined.
     */
    public final boolean evaluate(Long dynamicTime, Long time, ConfigEntry event, long eventTime,
            EventCounter stats, boolean previouslyEvaluated) {
        // Read once up front; it decides later whether a match records the caller's times or the
        // event's own timestamp.
        boolean useFilterTimestamps = owner.coordinator.getConfig().isEnabled(appId, SettingsRegistry.trueFlagISetting);
        // The number filter compares this value: with usesLastTime set, stats.sessionCount 3 and
        // eventTime 1000, it tests 3, otherwise 1000.
        long comparedTime = this.filter.usesLastTime() ? stats.sessionCount : eventTime;
        boolean loggable = Log.isLoggable(owner.coordinator.getLogger().getTag(), Log.VERBOSE);
        Boolean result = null;
        Object outcome = null;
        // Filter details, including the whole config formatted by the payload parser, are built
        // and logged only when verbose logging is enabled for the logger's tag.
        if (loggable) {
            LogChannel verbose = owner.coordinator.getLogger().verbose;
            Integer id = this.filterId;
            Integer filterNumber = this.filter.hasId() ? Integer.valueOf(this.filter.getId()) : null;
            verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), id, filterNumber,
                    owner.coordinator.appContext2.getFormatter().formatEventName(this.filter.getName()));
            LogChannel details = owner.coordinator.getLogger().verbose;
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ProtoConverter formatter = owner.coordinator.getPayloadParser();
            formatter.checkInitialized();
            details.log(message, formatter.formatConfig(this.filter));
        }
        // Filters that lack an id, or whose id is above 256, skip evaluation and fall through to
        // the warning that returns false.
        if (this.filter.hasId() && this.filter.getId() <= 256) {
            boolean sessionScoped = this.filter.isSessionScoped();
            boolean dynamic = this.filter.isDynamic();
            boolean usesLastTime = this.filter.usesLastTime();
            int tracksTimestamps;
            // Set when the filter is session scoped, dynamic or uses the last time; only such
            // filters may store a timestamp on a match.
            if (!sessionScoped && !dynamic && !usesLastTime) {
                tracksTimestamps = 0;
            } else {
                tracksTimestamps = 1;
            }
            // An already evaluated filter that tracks no timestamp is not re-run: it logs and
            // returns true, leaving the stored outcome untouched.
            if (previouslyEvaluated && tracksTimestamps == 0) {
                LogChannel verbose = owner.coordinator.getLogger().verbose;
                Integer id = this.filterId;
                Object filterNumber = this.filter.hasId() ? Integer.valueOf(this.filter.getId()) : outcome;
                verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        id, filterNumber);
                return true;
            }
            ConfigMessage filter = this.filter;
            String eventName = event.getName();
            // Control leaves these labeled blocks in three ways. Breaking out of evaluation keeps
            // outcome null, which means undetermined. Breaking failed or paramCheck lands on the
            // FALSE assignment. Passing every clause sets TRUE before breaking evaluation.
            evaluation: {
                failed: {
                    // A null comparison leaves the result undetermined; a false one fails the
                    // filter before any clause is looked at.
                    if (filter.hasNumberFilter()) {
                        Boolean matches = FilterEvaluator.evaluateLong(comparedTime, filter.getNumberFilter());
                        if (matches == null) {
                            break evaluation;
                        }
                        if (!matches) {
                            break failed;
                        }
                    }
                    // The first pass collects clause names, and event parameters are kept later
                    // only when one of these names matches. An empty clause name logs a warning
                    // with the event name and leaves the outcome undetermined.
                    HashSet paramNames = new HashSet<>();
                    Iterator filterIterator = filter.getItemsList().iterator();
                    paramCheck: while (true) {
                        LogChannel warning;
                        String warningMessage;
                        if (!filterIterator.hasNext()) {
                            // After names are collected, each wanted event parameter's value is
                            // stored by name; a repeated name keeps the last value put.
                            ArrayMap paramValues = new ArrayMap<>();
                            Iterator paramIterator = event.getItemList().iterator();
                            paramCollect: while (true) {
                                LogChannel channel;
                                String logMessage;
                                String logEventName;
                                String logParamName;
                                if (paramIterator.hasNext()) {
                                    MetricRecord param = (MetricRecord) paramIterator.next();
                                    if (!paramNames.contains(param.getName())) {
                                        continue;
                                    }
                                    String name;
                                    Object value;
                                    // The first present of timestamp, ratio and description is the
                                    // value stored.
                                    if (param.hasTimestamp()) {
                                        name = param.getName();
                                        if (param.hasTimestamp()) {
                                            value = param.getTimestamp();
                                        } else {
                                            value = null;
                                        }
                                        paramValues.put(name, value);
                                        continue;
                                    }
                                    if (param.hasRatio()) {
                                        name = param.getName();
                                        if (param.hasRatio()) {
                                            value = param.getRatio();
                                        } else {
                                            value = null;
                                        }
                                        paramValues.put(name, value);
                                        continue;
                                    }
                                    if (param.hasDescription()) {
                                        name = param.getName();
                                        value = param.getDescription();
                                        paramValues.put(name, value);
                                        continue;
                                    }
                                    // A wanted parameter with none of the three values logs a
                                    // warning naming the event and parameter, and leaves the
                                    // outcome undetermined.
                                    channel = owner.coordinator.getLogger().warn;
                                    logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    logEventName = owner.coordinator.appContext2.getFormatter().formatEventName(eventName);
                                    logParamName = owner.coordinator.appContext2.getFormatter().formatParamName(param.getName());
                                } else {
                                    // The second pass tests each clause in order; the first
                                    // failing clause fails the whole filter.
                                    Iterator paramFilterIterator = filter.getItemsList().iterator();
                                    while (true) {
                                        if (paramFilterIterator.hasNext()) {
                                            FilterClause paramFilter = (FilterClause) paramFilterIterator.next();
                                            boolean negated;
                                            // A clause whose value is set and true is inverted,
                                            // because a comparison equal to this flag fails the
                                            // clause. For example, a range match (true) passes
                                            // when the flag is unset, while the same match fails
                                            // when the flag is true.
                                            if (paramFilter.hasValue() && paramFilter.getValue()) {
                                                negated = true;
                                            } else {
                                                negated = false;
                                            }
                                            String name = paramFilter.getName();
                                            // An empty name here also routes to the event-name
                                            // warning and leaves the outcome undetermined.
                                            if (name.isEmpty()) {
                                                warning = owner.coordinator.getLogger().warn;
                                                warningMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                                                break paramCollect;
                                            }
                                            // A parameter the event lacks gives null, which is
                                            // handled after the type checks.
                                            Object paramValue = paramValues.getOrDefault(name, null);
                                            typeCheck: {
                                                if (paramValue instanceof Long) {
                                                    // Long and Double values need a range clause; a null
                                                    // comparison leaves the outcome undetermined.
                                                    if (paramFilter.hasRange()) {
                                                        Boolean matches = FilterEvaluator.evaluateLong((Long) paramValue, paramFilter.getRange());
                                                        if (matches == null) {
                                                            break evaluation;
                                                        }
                                                        if (matches.booleanValue() == negated) {
                                                            break paramCheck;
                                                        }
                                                        continue;
                                                    }
                                                    // A Long without a range falls out of typeCheck to a
                                                    // warning naming the event and parameter, with an
                                                    // undetermined outcome.
                                                    channel = owner.coordinator.getLogger().warn;
                                                    logMessage = StringDecoder.decode(new byte[]{},
                                                            new byte[]{});
                                                } else if (paramValue instanceof Double) {
                                                    if (paramFilter.hasRange()) {
                                                        Boolean matches = FilterEvaluator.evaluateDouble((Double) paramValue, paramFilter.getRange());
                                                        if (matches == null) {
                                                            break evaluation;
                                                        }
                                                        if (matches.booleanValue() == negated) {
                                                            break paramCheck;
                                                        }
                                                        continue;
                                                    }
                                                    channel = owner.coordinator.getLogger().warn;
                                                    logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                                                } else {
                                                    if (paramValue instanceof String) {
                                                        Boolean matches;
                                                        // Strings use the picker when present; otherwise
                                                        // they need a range and must pass
                                                        // ProtoConverter.isValidName before being compared
                                                        // as a number.
                                                        if (paramFilter.hasPicker()) {
                                                            matches = FilterEvaluator.evaluateString((String) paramValue, paramFilter.getPicker(), owner.coordinator.getLogger());
                                                        } else {
                                                            if (!paramFilter.hasRange()) {
                                                                channel = owner.coordinator.getLogger().warn;
                                                                logMessage = StringDecoder.decode(new byte[]{},
                                                                        new byte[]{});
                                                                break typeCheck;
                                                            }
                                                            String stringValue = (String) paramValue;
                                                            if (!ProtoConverter.isValidName(stringValue)) {
                                                                channel = owner.coordinator.getLogger().warn;
                                                                logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                                                                break typeCheck;
                                                            }
                                                            matches = FilterEvaluator.evaluateNumericString(stringValue, paramFilter.getRange());
                                                        }
                                                        if (matches == null) {
                                                            break evaluation;
                                                        }
                                                        if (matches.booleanValue() == negated) {
                                                            break paramCheck;
                                                        }
                                                        continue;
                                                    }
                                                    LogSanitizer logger = owner.coordinator.getLogger();
                                                    // A clause whose parameter the event lacks logs at
                                                    // verbose level and fails the filter, rather than
                                                    // leaving it undetermined.
                                                    if (paramValue == null) {
                                                        logger.verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                                owner.coordinator.appContext2.getFormatter().formatEventName(eventName),
                                                                owner.coordinator.appContext2.getFormatter().formatParamName(name));
                                                        break paramCheck;
                                                    }
                                                    // Any other value type logs on the warning channel
                                                    // rather than warn.
                                                    channel = logger.warning;
                                                    logMessage = StringDecoder.decode(new byte[]{},
                                                            new byte[]{});
                                                }
                                            }
                                            logEventName = owner.coordinator.appContext2.getFormatter().formatEventName(eventName);
                                            logParamName = owner.coordinator.appContext2.getFormatter().formatParamName(name);
                                            // Leaves only the clause loop; the warning is then
                                            // logged and the outcome left undetermined.
                                            break;
                                        }
                                        // Reached only when every clause passed, including when
                                        // the filter has no clauses.
                                        result = Boolean.TRUE;
                                        outcome = result;
                                        break evaluation;
                                    }
                                }
                                // Logs the pending warning with the event and parameter names,
                                // then leaves the outcome undetermined.
                                channel.log(logMessage, logEventName, logParamName);
                                break evaluation;
                            }
                        } else {
                            // Non-empty names are collected, and duplicates collapse in the set.
                            FilterClause paramFilter = (FilterClause) filterIterator.next();
                            if (!paramFilter.getName().isEmpty()) {
                                paramNames.add(paramFilter.getName());
                                continue;
                            }
                            warning = owner.coordinator.getLogger().warn;
                            warningMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        warning.log(warningMessage, owner.coordinator.appContext2.getFormatter().formatEventName(eventName));
                        break evaluation;
                    }
                }
                // Reached by a false number filter or a failing clause.
                result = Boolean.FALSE;
                outcome = result;
            }
            LogChannel verbose = owner.coordinator.getLogger().verbose;
            // Undetermined outcomes log a substitute text instead of null.
            Object loggedOutcome = outcome == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : outcome;
            verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), loggedOutcome);
            // Undetermined returns false without touching evaluated or matched.
            if (outcome == null) {
                return false;
            }
            // Both a match and a non-match mark the filter evaluated; only a match sets matched.
            Boolean evaluatedFlag = evaluated = Boolean.TRUE;
            if (!result) {
                return true;
            }
            matched = evaluatedFlag;
            // A timestamp-tracking match whose event has a start time stores one: dynamic filters
            // into dynamicTimestamp, others into timestamp. The caller's dynamicTime or time is
            // used only when the config flag is on and the filter has a number filter. For
            // example, with the flag off, event.getTimestamp() is stored.
            if (tracksTimestamps != 0 && event.hasStartMillis()) {
                Long timestampValue = event.getTimestamp();
                if (this.filter.isDynamic()) {
                    dynamicTimestamp = useFilterTimestamps && this.filter.hasNumberFilter() ? dynamicTime : timestampValue;
                } else {
                    timestamp = useFilterTimestamps && this.filter.hasNumberFilter() ? time : timestampValue;
                }
            }
            return true;
        }
        // The warning shows the sanitized app id and the filter id; with no id, String.valueOf
        // prints null.
        LogChannel warning = owner.coordinator.getLogger().warn;
        Object id = LogSanitizer.sanitize(appId);
        Object filterNumber = this.filter.hasId() ? Integer.valueOf(this.filter.getId()) : outcome;
        warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}), id,
                String.valueOf(filterNumber));
        return false;
    }

    /**
     * filterId goes to the superclass and appears in logs, while getFilterId reports the config's
     * own id, which can differ.
     */
    public EventFilterEvaluator(EventSyncTask owner, String appId, int filterId, ConfigMessage filter) {
        super(appId, filterId);
        this.owner = owner;
        this.filter = filter;
    }

    @Override
    public final int getFilterId() {
        return filter.getId();
    }

    @Override
    public final boolean hasNumberFilter() {
        return filter.hasNumberFilter();
    }

    @Override
    public final boolean isPropertyFilter() {
        return false;
    }
}
