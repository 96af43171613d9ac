package unnamed;

import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;

public final class EventFilterEvaluator extends FilterEvaluator {
    public final AudienceEvaluator owner;
    public final EventFilter filter;

    /**
     * Evaluates this filter against an event and records the outcome; returns false when the filter
     * id is invalid or no result could be determined.
     */
    public final boolean evaluate(Long dynamicTime, Long time, EventRecord event, long eventTime,
            EventStats stats, boolean previouslyEvaluated) {
        FeatureFlags.check();
        boolean useFilterTimestamps = owner.service.config.isEnabled(appId, ConfigFlags.FILTER_TIMESTAMPS);
        long comparedTime = this.filter.usesLastTime() ? stats.lastTime : eventTime;
        boolean loggable = Log.isLoggable(owner.service.getLog().getTag(), 2);
        Boolean result = null;
        Object outcome = null;
        if (loggable) {
            LogChannel verbose = owner.service.getLog().verbose;
            Integer id = this.filterId;
            Integer filterNumber = this.filter.hasId() ? Integer.valueOf(this.filter.getId()) : null;
            verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), id, filterNumber,
                    owner.service.names.eventName(this.filter.getEventName()));
            LogChannel details = owner.service.getLog().verbose;
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            FilterFormatter formatter = owner.engine.formatter;
            ServiceComponent.checkInitialized(formatter);
            details.log(message, formatter.describe(this.filter));
        }
        if (this.filter.hasId() && this.filter.getId() <= 256) {
            boolean sessionScoped = this.filter.isSessionScoped();
            boolean dynamic = this.filter.isDynamic();
            boolean usesLastTime = this.filter.usesLastTime();
            int tracksTimestamps;
            if (!sessionScoped && !dynamic && !usesLastTime) {
                tracksTimestamps = 0;
            } else {
                tracksTimestamps = 1;
            }
            if (previouslyEvaluated && tracksTimestamps == 0) {
                LogChannel verbose = owner.service.getLog().verbose;
                Integer id = this.filterId;
                Object filterNumber = this.filter.hasId() ? Integer.valueOf(this.filter.getId()) : outcome;
                verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        id, filterNumber);
                return true;
            }
            EventFilter filter = this.filter;
            String eventName = event.getName();
            evaluation: {
                failed: {
                    if (filter.hasNumberFilter()) {
                        Boolean matches = FilterEvaluator.evaluateLong(comparedTime, filter.getNumberFilter());
                        if (matches == null) {
                            break evaluation;
                        }
                        if (!matches) {
                            break failed;
                        }
                    }
                    HashSet paramNames = new HashSet<>();
                    Iterator filterIterator = filter.getParamFilters().iterator();
                    paramCheck: while (true) {
                        LogChannel warning;
                        String warningMessage;
                        if (!filterIterator.hasNext()) {
                            CompactMap paramValues = new CompactHashMap<>();
                            Iterator paramIterator = event.getParams().iterator();
                            paramCollect: while (true) {
                                LogChannel channel;
                                String logMessage;
                                String logEventName;
                                String logParamName;
                                if (paramIterator.hasNext()) {
                                    EventParam param = (EventParam) paramIterator.next();
                                    if (!paramNames.contains(param.getName())) {
                                        continue;
                                    }
                                    String name;
                                    Object value;
                                    if (param.hasLongValue()) {
                                        name = param.getName();
                                        if (param.hasLongValue()) {
                                            value = param.getLongValue();
                                        } else {
                                            value = null;
                                        }
                                        paramValues.put(name, value);
                                        continue;
                                    }
                                    if (param.hasDoubleValue()) {
                                        name = param.getName();
                                        if (param.hasDoubleValue()) {
                                            value = param.getDoubleValue();
                                        } else {
                                            value = null;
                                        }
                                        paramValues.put(name, value);
                                        continue;
                                    }
                                    if (param.hasStringValue()) {
                                        name = param.getName();
                                        value = param.getStringValue();
                                        paramValues.put(name, value);
                                        continue;
                                    }
                                    channel = owner.service.getLog().warning;
                                    logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    logEventName = owner.service.names.eventName(eventName);
                                    logParamName = owner.service.names.paramName(param.getName());
                                } else {
                                    Iterator paramFilterIterator = filter.getParamFilters().iterator();
                                    while (true) {
                                        if (paramFilterIterator.hasNext()) {
                                            ParamFilter paramFilter = (ParamFilter) paramFilterIterator.next();
                                            boolean negated;
                                            if (paramFilter.hasNegated() && paramFilter.isNegated()) {
                                                negated = true;
                                            } else {
                                                negated = false;
                                            }
                                            String name = paramFilter.getParamName();
                                            if (name.isEmpty()) {
                                                warning = owner.service.getLog().warning;
                                                warningMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                                                break paramCollect;
                                            }
                                            Object paramValue = paramValues.getOrDefault(name, null);
                                            typeCheck: {
                                                if (paramValue instanceof Long) {
                                                    if (paramFilter.hasNumberFilter()) {
                                                        Boolean matches = FilterEvaluator.evaluateLong((Long) paramValue, paramFilter.getNumberFilter());
                                                        if (matches == null) {
                                                            break evaluation;
                                                        }
                                                        if (matches.booleanValue() == negated) {
                                                            break paramCheck;
                                                        }
                                                        continue;
                                                    }
                                                    channel = owner.service.getLog().warning;
                                                    logMessage = StringDecoder.decode(new byte[]{},
                                                            new byte[]{});
                                                } else if (paramValue instanceof Double) {
                                                    if (paramFilter.hasNumberFilter()) {
                                                        Boolean matches = FilterEvaluator.evaluateDouble((Double) paramValue, paramFilter.getNumberFilter());
                                                        if (matches == null) {
                                                            break evaluation;
                                                        }
                                                        if (matches.booleanValue() == negated) {
                                                            break paramCheck;
                                                        }
                                                        continue;
                                                    }
                                                    channel = owner.service.getLog().warning;
                                                    logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                                                } else {
                                                    if (paramValue instanceof String) {
                                                        Boolean matches;
                                                        if (paramFilter.hasStringFilter()) {
                                                            matches = FilterEvaluator.evaluateString((String) paramValue, paramFilter.getStringFilter(), owner.service.getLog());
                                                        } else {
                                                            if (!paramFilter.hasNumberFilter()) {
                                                                channel = owner.service.getLog().warning;
                                                                logMessage = StringDecoder.decode(new byte[]{},
                                                                        new byte[]{});
                                                                break typeCheck;
                                                            }
                                                            String stringValue = (String) paramValue;
                                                            if (!FilterFormatter.isNumeric(stringValue)) {
                                                                channel = owner.service.getLog().warning;
                                                                logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                                                                break typeCheck;
                                                            }
                                                            matches = FilterEvaluator.evaluateNumericString(stringValue, paramFilter.getNumberFilter());
                                                        }
                                                        if (matches == null) {
                                                            break evaluation;
                                                        }
                                                        if (matches.booleanValue() == negated) {
                                                            break paramCheck;
                                                        }
                                                        continue;
                                                    }
                                                    LogSanitizer logger = owner.service.getLog();
                                                    if (paramValue == null) {
                                                        logger.verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                                owner.service.names.eventName(eventName),
                                                                owner.service.names.paramName(name));
                                                        break paramCheck;
                                                    }
                                                    channel = logger.warning;
                                                    logMessage = StringDecoder.decode(new byte[]{},
                                                            new byte[]{});
                                                }
                                            }
                                            logEventName = owner.service.names.eventName(eventName);
                                            logParamName = owner.service.names.paramName(name);
                                            break;
                                        }
                                        result = Boolean.TRUE;
                                        outcome = result;
                                        break evaluation;
                                    }
                                }
                                channel.log(logMessage, logEventName, logParamName);
                                break evaluation;
                            }
                        } else {
                            ParamFilter paramFilter = (ParamFilter) filterIterator.next();
                            if (!paramFilter.getParamName().isEmpty()) {
                                paramNames.add(paramFilter.getParamName());
                                continue;
                            }
                            warning = owner.service.getLog().warning;
                            warningMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        warning.log(warningMessage, owner.service.names.eventName(eventName));
                        break evaluation;
                    }
                }
                result = Boolean.FALSE;
                outcome = result;
            }
            LogChannel verbose = owner.service.getLog().verbose;
            Object loggedOutcome = outcome == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : outcome;
            verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), loggedOutcome);
            if (outcome == null) {
                return false;
            }
            Boolean evaluatedFlag = evaluated = Boolean.TRUE;
            if (!result) {
                return true;
            }
            matched = evaluatedFlag;
            if (tracksTimestamps != 0 && event.hasTimestamp()) {
                Long timestampValue = event.getTimestamp();
                if (this.filter.isDynamic()) {
                    dynamicTimestamp = useFilterTimestamps && this.filter.hasNumberFilter() ? dynamicTime : timestampValue;
                } else {
                    timestamp = useFilterTimestamps && this.filter.hasNumberFilter() ? time : timestampValue;
                }
            }
            return true;
        }
        LogChannel warning = owner.service.getLog().warning;
        Object id = LogSanitizer.sanitize(appId);
        Object filterNumber = this.filter.hasId() ? Integer.valueOf(this.filter.getId()) : outcome;
        warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}), id,
                String.valueOf(filterNumber));
        return false;
    }

    public EventFilterEvaluator(AudienceEvaluator owner, String appId, int filterId, EventFilter filter) {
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
