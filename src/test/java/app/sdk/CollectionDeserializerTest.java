/*
 * Exercises CollectionDeserializer in both directions through fastjson. write serialises a
 * collection with the chosen serializer features and returns the text. read parses text into a
 * requested type. Generic target types are read from the declared types of the static fields,
 * because a class literal cannot carry type arguments.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.junit.Test;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public class CollectionDeserializerTest {
    /**
     * These fields are never assigned; they exist only so that typeOf can read their generic
     * types.
     */
    static List<Long> longs;
    static EnumSet<TimeUnit> units;
    static List<? extends List<Integer>> wildcard;

    private static Type typeOf(String field) throws NoSuchFieldException {
        return CollectionDeserializerTest.class.getDeclaredField(field).getGenericType();
    }

    private static String write(Object collection, SerializerFeature... features) throws Exception {
        JSONSerializer serializer = new JSONSerializer();
        for (SerializerFeature feature : features) {
            serializer.config(feature, true);
        }
        // The call passes no field name, List.class as the field type, and no extra feature bits.
        // The output is then read back from the serializer's buffer.
        CollectionDeserializer.INSTANCE.write(serializer, collection, null, List.class, 0);
        return serializer.out.toString();
    }

    private static Object read(String text, Type type) {
        return CollectionDeserializer.INSTANCE.deserialze(new DefaultJSONParser(text), type, null);
    }

    @Test
    public void writesElementsInOrder() throws Exception {
        // Elements keep their order and nesting, null stays null, and without WriteClassName the
        // Long 2L is written the same as an int.
        assertEquals("[1,2,null,\"a\",[3]]", write(Arrays.asList(1, 2L, null, "a", Arrays.asList(3))));
        assertEquals("[1,2]", write(new TreeSet<>(Arrays.asList(2, 1))));
    }

    @Test
    public void writeClassNameMarksSetsAndLongs() throws Exception {
        // With WriteClassName, a HashSet is prefixed "Set" and a Long gets an "L" suffix. A
        // TreeSet keeps its own class name. A List gets no prefix, but its Long 1L is still marked
        // while the Integer 2 is not.
        assertEquals("Set[5L]", write(new HashSet<>(Arrays.asList(5L)), SerializerFeature.WriteClassName));
        assertEquals("TreeSet[1,2]", write(new TreeSet<>(Arrays.asList(2, 1)), SerializerFeature.WriteClassName));
        assertEquals("[1L,2]", write(new ArrayList<>(Arrays.asList(1L, 2)), SerializerFeature.WriteClassName));
    }

    @Test
    public void writesNullCollectionAsNullOrEmptyList() throws Exception {
        assertEquals("null", write(null));
        assertEquals("[]", write(null, SerializerFeature.WriteNullListAsEmpty));
    }

    @Test
    public void readsIntoTheDeclaredCollection() throws Exception {
        // The Collection interface yields an ArrayList. The element type Long, read from the longs
        // field, turns the parsed numbers into Longs.
        assertEquals(ArrayList.class, read("[1]", Collection.class).getClass());
        assertEquals(Arrays.asList(1L, 2L), read("[1,2]", typeOf("longs")));
        // Set yields a HashSet, so the duplicate 1 collapses into a single element.
        assertEquals(HashSet.class, read("[1,1]", Set.class).getClass());
        assertEquals(new TreeSet<>(Arrays.asList(1, 2)), read("[2,1]", TreeSet.class));
        assertEquals(EnumSet.of(TimeUnit.SECONDS), read("[\"SECONDS\"]", typeOf("units")));
        assertEquals(JSONArray.class, read("[{\"a\":1}]", JSONArray.class).getClass());
        // The literal null gives null, not an empty collection.
        assertNull(read("null", List.class));
    }

    @Test(expected = JSONException.class)
    public void refusesAWildcardType() throws Exception {
        // The type argument of wildcard is "? extends List<Integer>", a wildcard type, which is
        // expected to be refused with JSONException.
        read("[]", ((ParameterizedType) typeOf("wildcard")).getActualTypeArguments()[0]);
    }
}
