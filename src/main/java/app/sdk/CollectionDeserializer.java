package app.sdk;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

/**
 * Handles Collection types in both directions. The constructor is private, so the shared INSTANCE
 * is the only instance.
 */
public class CollectionDeserializer implements JsonDeserializer, JsonSerializer {
    public static final CollectionDeserializer INSTANCE = new CollectionDeserializer();

    @Override
    public void serialize(JsonSerializerContext jsonSerializerContext, Object obj, Object obj2, Type type) {
        SerializeWriter serializeWriter = jsonSerializerContext.out;
        if (obj == null) {
            // A null collection is written as "[]" when WriteNullListAsEmpty is on, otherwise as
            // null.
            if ((serializeWriter.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
                serializeWriter.write("[]");
                return;
            } else {
                serializeWriter.writeNull();
                return;
            }
        }
        Collection collection = (Collection) obj;
        // The element type is only looked up when WriteClassName is on.
        Type itemType = (serializeWriter.features & SerializerFeature.WriteClassName.mask) != 0 ? TypeUtils.getCollectionItemType(type) : null;
        SerialContext serialContext = jsonSerializerContext.context;
        // Pushes a context for this collection. The finally block restores the previous one even
        // if an element fails to serialize.
        jsonSerializerContext.setContext(serialContext, obj, obj2, 0);
        if ((serializeWriter.features & SerializerFeature.WriteClassName.mask) != 0) {
            // The checks use exact class equality, so subclasses of HashSet or TreeSet get no
            // prefix.
            if (HashSet.class == collection.getClass()) {
                serializeWriter.append("Set");
            } else if (TreeSet.class == collection.getClass()) {
                serializeWriter.append("TreeSet");
            }
        }
        try {
            // 91 = '[', 44 = ',', 76 = 'L', 93 = ']'
            serializeWriter.write(91);
            int i = 0;
            for (Object obj3 : collection) {
                int i2 = i + 1;
                if (i != 0) {
                    serializeWriter.write(44);
                }
                if (obj3 == null) {
                    serializeWriter.writeNull();
                } else {
                    Class<?> cls = obj3.getClass();
                    if (cls == Integer.class) {
                        serializeWriter.writeInt((Integer) obj3);
                    } else if (cls == Long.class) {
                        serializeWriter.writeLong((Long) obj3);
                        // With WriteClassName, longs get an L suffix so they read back as Long;
                        // for example, 5 is written as 5L.
                        if ((serializeWriter.features & SerializerFeature.WriteClassName.mask) != 0) {
                            serializeWriter.write(76);
                        }
                    } else {
                        // The element's index is passed as its field name; i2 - 1 equals i.
                        jsonSerializerContext.config.getObjectWriter(cls).serialize(jsonSerializerContext, obj3, Integer.valueOf(i2 - 1), itemType);
                    }
                }
                i = i2;
            }
            serializeWriter.write(93);
        } finally {
            jsonSerializerContext.context = serialContext;
        }
    }

    private CollectionDeserializer() {
    }

    @Override
    public Object deserialize(JsonParser jsonParser, Type type, Object obj) {
        Class<?> cls;
        Collection arrayList;
        if (jsonParser.lexer.token() == 8) {
            jsonParser.lexer.nextToken(16);
            return null;
        } else if (type == JsonArray.class) {
            JsonArray jsonArray = new JsonArray();
            jsonParser.parseArray(jsonArray);
            return jsonArray;
        } else {
            // Unwrap parameterized types down to the raw collection class.
            Type type2 = type;
            while (true) {
                if (type2 instanceof Class) {
                    cls = (Class) type2;
                    break;
                } else if (!(type2 instanceof ParameterizedType)) {
                    // Wildcards, type variables and generic array types are rejected.
                    throw new JsonException("TODO");
                } else {
                    type2 = ((ParameterizedType) type2).getRawType();
                }
            }
            // The order of these checks matters. Set and AbstractSet match HashSet first, List
            // matches ArrayList, and LinkedHashSet is only chosen when the declared type cannot
            // hold a HashSet.
            if (cls == AbstractCollection.class || cls == Collection.class) {
                arrayList = new ArrayList();
            } else if (cls.isAssignableFrom(HashSet.class)) {
                arrayList = new HashSet();
            } else if (cls.isAssignableFrom(LinkedHashSet.class)) {
                arrayList = new LinkedHashSet();
            } else if (cls.isAssignableFrom(TreeSet.class)) {
                arrayList = new TreeSet();
            } else if (cls.isAssignableFrom(ArrayList.class)) {
                arrayList = new ArrayList();
            } else if (cls.isAssignableFrom(EnumSet.class)) {
                // The enum class comes from the first type argument of the declared type.
                arrayList = EnumSet.noneOf((Class) (type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class));
            } else {
                try {
                    // Any other collection class needs an accessible no-argument constructor.
                    arrayList = (Collection) cls.newInstance();
                } catch (Exception e) {
                    throw new JsonException("create instane error, class " + cls.getName());
                }
            }
            // Items are parsed with the declared element type straight into the new collection.
            jsonParser.parseArray(TypeUtils.getCollectionItemType(type), arrayList, obj);
            return arrayList;
        }
    }
}
