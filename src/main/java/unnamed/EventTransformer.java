package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// An app's event transformer (the event script of its measurement config, ApiKeyHolder.registry): per event
// name a script callback that gets the event as an object (name, timestamp, params) and may give back the
// event edited (an object), or an array of the edited event (null keeps it) and events to log after it.
// handle runs the event's callback; pair then holds the event as logged (previous), as edited (current)
// and the created events (children).
public final class EventTransformer {
    public static final String NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TIMESTAMP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PARAMS = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final Interpreter scope;
    public final Map<String, ScriptFunction> callbacks;
    public final EventPair pair = new EventPair();

    public EventTransformer(Interpreter scope, Map<String, ScriptFunction> callbacks) {
        this.scope = scope;
        this.callbacks = callbacks;
    }

    // Whether the callback edited the event or created events
    public final boolean handle(EventRecord event) throws ConversionException {
        this.pair.previous = event;
        this.pair.current = event;
        this.pair.children.clear();
        ScriptFunction callback = this.callbacks.get(event.name);
        if (callback == null) {
            return false;
        }
        try {
            ScriptValue result = this.scope.resolve(callback.call(this.scope, Collections.singletonList(toObject(event))));
            if (result instanceof JsObject) {
                this.pair.current = toRecord((JsObject) result, event);
            } else if (result instanceof ScriptArray) {
                ScriptArray events = (ScriptArray) result;
                for (int i = 0; i < events.length(); i++) {
                    if (events.get(i) instanceof JsObject) {
                        EventRecord record = toRecord((JsObject) events.get(i), event);
                        if (i == 0) {
                            this.pair.current = record;
                        } else {
                            this.pair.children.add(record);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new ConversionException(e);
        }
        return !this.pair.current.equals(this.pair.previous) || !this.pair.children.isEmpty();
    }

    public static JsObject toObject(EventRecord event) {
        JsObject object = new JsObject();
        object.setProperty(NAME, new StringValue(event.name));
        object.setProperty(TIMESTAMP, new NumberValue((double) event.timestamp));
        JsObject params = new JsObject();
        for (Map.Entry<String, Object> param : event.params.entrySet()) {
            Object value = param.getValue();
            if (value instanceof Number) {
                params.setProperty(param.getKey(), new NumberValue(((Number) value).doubleValue()));
            } else if (value instanceof Boolean) {
                params.setProperty(param.getKey(), new JsBoolean((Boolean) value));
            } else if (value != null) {
                params.setProperty(param.getKey(), new StringValue(String.valueOf(value)));
            }
        }
        object.setProperty(PARAMS, params);
        return object;
    }

    // The script's event; what it leaves out is taken from the logged event
    public static EventRecord toRecord(JsObject object, EventRecord logged) {
        ScriptValue name = object.getProperty(NAME);
        ScriptValue timestamp = object.getProperty(TIMESTAMP);
        ScriptValue params = object.getProperty(PARAMS);
        Map<String, Object> values = logged.params;
        if (params instanceof JsObject) {
            values = new LinkedHashMap<>();
            for (Map.Entry<String, ScriptValue> param : ((JsObject) params).properties.entrySet()) {
                ScriptValue value = param.getValue();
                if (value instanceof NumberValue) {
                    double number = value.toNumber();
                    values.put(param.getKey(), number == Math.rint(number) && !Double.isInfinite(number) ? (Object) (long) number : (Object) number);
                } else if (value instanceof JsBoolean) {
                    values.put(param.getKey(), value.toBoolean());
                } else if (!(value instanceof UndefinedValue) && !(value instanceof NullValue)) {
                    values.put(param.getKey(), value.getString());
                }
            }
        }
        return new EventRecord(name instanceof StringValue ? name.getString() : logged.name,
                timestamp instanceof NumberValue ? timestamp.toNumber().longValue() : logged.timestamp, values);
    }

    // The event before and after the transformer, and the events it created
    public static final class EventPair {
        public EventRecord previous;
        public EventRecord current;
        public final List<EventRecord> children = new ArrayList<>();
    }
}
