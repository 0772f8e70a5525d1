/*
 * Serialises and deserialises Java collections for fastjson through one shared instance. write
 * emits a JSON array and keeps the serializer context pointing at the collection while its
 * elements are written. deserialze handles a JSON null and a JSONArray target, and otherwise
 * builds a concrete collection that fits the declared type and fills it through parseArray with
 * the element type. getFastMatchToken tells the parser which token a value for this handler starts
 * with.
 */
package app.sdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerialContext;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public class CollectionDeserializer implements ObjectDeserializer, ObjectSerializer {
    /**
     * Shared instance; the constructor is private, so callers use this one.
     */
    public static final CollectionDeserializer INSTANCE = new CollectionDeserializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter serializeWriter = serializer.out;
        if (object == null) {
            // A null collection becomes [] when WriteNullListAsEmpty is on, otherwise JSON null.
            if (serializeWriter.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                serializeWriter.write("[]");
                return;
            } else {
                serializeWriter.writeNull();
                return;
            }
        }
        Collection collection = (Collection) object;
        // The element type is resolved only when WriteClassName is on; otherwise element writers
        // receive null as the declared type.
        Type itemType = serializeWriter.isEnabled(SerializerFeature.WriteClassName) ? TypeUtils.getCollectionItemType(fieldType) : null;
        SerialContext serialContext = serializer.getContext();
        // Makes the collection the current context for nested writes; the finally block restores
        // the parent context even if an element write throws.
        serializer.setContext(serialContext, object, fieldName, 0);
        // With class names on, an exact HashSet or TreeSet gets a "Set" or "TreeSet" prefix before
        // the bracket, e.g. Set[1,2]; subclasses and other collections are written as plain
        // arrays.
        if (serializeWriter.isEnabled(SerializerFeature.WriteClassName)) {
            if (HashSet.class == collection.getClass()) {
                serializeWriter.append("Set");
            } else if (TreeSet.class == collection.getClass()) {
                serializeWriter.append("TreeSet");
            }
        }
        try {
            serializeWriter.write('[');
            int i = 0;
            for (Object item : collection) {
                if (i != 0) {
                    serializeWriter.write(',');
                }
                if (item == null) {
                    serializeWriter.writeNull();
                } else {
                    Class<?> clazz = item.getClass();
                    // Integers and Longs are written directly; a Long gets an L suffix when class
                    // names are on, so a list of Integer 1 and Long 2 writes [1,2L].
                    if (clazz == Integer.class) {
                        serializeWriter.writeInt((Integer) item);
                    } else if (clazz == Long.class) {
                        serializeWriter.writeLong((Long) item);
                        if (serializeWriter.isEnabled(SerializerFeature.WriteClassName)) {
                            serializeWriter.write('L');
                        }
                    } else {
                        // The element's index is passed as its field name.
                        serializer.getObjectWriter(clazz).write(serializer, item, i, itemType, 0);
                    }
                }
                i++;
            }
            serializeWriter.write(']');
        } finally {
            serializer.setContext(serialContext);
        }
    }

    private CollectionDeserializer() {
    }

    @Override
    public <T> T deserialze(DefaultJSONParser jsonParser, Type type, Object fieldName) {
        Class<?> clazz;
        Collection collection;
        // A JSON null is consumed and returns null; nextToken(COMMA) tells the lexer a comma is
        // expected next.
        if (jsonParser.lexer.token() == JSONToken.NULL) {
            jsonParser.lexer.nextToken(JSONToken.COMMA);
            return null;
        } else if (type == JSONArray.class) {
            JSONArray jsonArray = new JSONArray();
            jsonParser.parseArray(jsonArray);
            return (T) jsonArray;
        } else {
            // Unwrap parameterized types down to the raw collection class.
            Type rawType = type;
            while (true) {
                if (rawType instanceof Class) {
                    clazz = (Class) rawType;
                    break;
                } else if (!(rawType instanceof ParameterizedType)) {
                    // Any other Type, such as a wildcard or type variable, is rejected with a
                    // JSONException.
                    throw new JSONException("TODO");
                } else {
                    rawType = ((ParameterizedType) rawType).getRawType();
                }
            }
            // The first candidate the declared class can hold wins, so order matters: Set,
            // Iterable or Object give HashSet, SortedSet skips on to TreeSet, List gets ArrayList,
            // and concrete classes like LinkedList fall through to reflective construction.
            if (clazz == AbstractCollection.class || clazz == Collection.class) {
                collection = new ArrayList();
            } else if (clazz.isAssignableFrom(HashSet.class)) {
                collection = new HashSet();
            } else if (clazz.isAssignableFrom(LinkedHashSet.class)) {
                collection = new LinkedHashSet();
            } else if (clazz.isAssignableFrom(TreeSet.class)) {
                collection = new TreeSet();
            } else if (clazz.isAssignableFrom(ArrayList.class)) {
                collection = new ArrayList();
            } else if (clazz.isAssignableFrom(EnumSet.class)) {
                // EnumSet takes its element class from the first type argument, e.g.
                // EnumSet<Color> gives EnumSet.noneOf(Color.class).
                collection = EnumSet.noneOf((Class) (type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class));
            } else {
                try {
                    // Other classes need an accessible no-arg constructor; any failure, including
                    // an interface such as Queue, is rethrown as a JSONException naming the class.
                    collection = (Collection) clazz.newInstance();
                } catch (Exception e) {
                    throw new JSONException("create instane error, class " + clazz.getName());
                }
            }
            // Elements are parsed with the item type taken from the generic declaration, straight
            // into the chosen collection.
            jsonParser.parseArray(TypeUtils.getCollectionItemType(type), collection, fieldName);
            return (T) collection;
        }
    }

    /**
     * LBRACKET tells the parser that values for this handler start with '['.
     */
    @Override
    public int getFastMatchToken() {
        return JSONToken.LBRACKET;
    }
}
