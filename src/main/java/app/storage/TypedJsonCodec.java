/*
 * Serializes a value to JSON with Gson and prefixes a type signature, so that decoding can rebuild
 * lists, maps and sets with their element classes. encode samples the first element, or first map
 * entry, to record class names. decode splits the signature and loads those classes with
 * Class.forName. It then re-serializes each generically parsed element and parses it again into
 * the recorded class, so every element is converted to the first element's class. Empty
 * collections record no class and decode to a new empty ArrayList, HashMap or HashSet.
 */
package app.storage;

import android.text.TextUtils;

import app.config.SecureStrings;

import lib.base.util.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Encodes values as "elementClass SEPARATOR valueClass SEPARATOR kind 'V' '@' json"
 * so that collections can be restored with their element types.
 */
public final class TypedJsonCodec {
    private static final String TAG = SecureStrings.encrypt("") ;
    // The hidden separator is empty at run time, and the format cannot be split on an empty text: the
    // format's own unit separator stands in then.
    private static final String SEPARATOR = SecureStrings.encrypt("").isEmpty() ? "\u001F" : SecureStrings.encrypt("");
    private static final char AT_CHAR = '@';
    private static final  char VALUE_MARK = 'V' ;
    /**
     * Used for encoding and for every per-element round trip in decoding, so adapters on a
     * supplied Gson apply to both.
     */
    private final Gson gson;

    /**
     * Parsed signature: the kind digit, the JSON after the first '@', and the classes loaded from
     * the first two fields, each null when its field is empty or names no loadable class.
     */
    public final class TypeDescriptor {
        public final char kind;
        public final String valueText;
        /** Element class; for maps the key class. */
        public final Class elementClass;
        /** Value class of a map. */
        public final Class valueClass;

        public TypeDescriptor(char kind, String valueText, Class elementClass, Class valueClass) {
            this.valueText =  valueText ;
            this.elementClass = elementClass;
            this.valueClass = valueClass;
            this.kind = kind;
        }

        public static final char TYPE_OBJECT = '0';
        public static final char TYPE_LIST = '1';
        public static final char TYPE_MAP = '2';
        public static final char TYPE_SET = '3';
    }

    public TypedJsonCodec(Gson gson) {
        this.gson = gson;
    }

    public TypedJsonCodec() {
        this.gson = new Gson();
    }

    /**
     * obj must be non-null, since buildTypeSignature calls getClass on it; the JSON is produced
     * before the signature is built.
     */
    public String encode(Object obj) {
        String json = this.gson.toJson(obj);
        Logger.log(TAG, SecureStrings.encrypt("") + json);
        String signature = buildTypeSignature(json, obj);
        Logger.log(TAG, SecureStrings.encrypt("") + signature);
        return signature;
    }

    /**
     * Empty input gives null; text without the two separators throws
     * ArrayIndexOutOfBoundsException from parseDescriptor, and text without '@' throws
     * IllegalArgumentException.
     */
    public <T> T decode(String str) throws Exception {
        Logger.log(TAG , SecureStrings.encrypt("")+str) ;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        TypeDescriptor descriptor = parseDescriptor(str);
        Logger.log(TAG , SecureStrings.encrypt("")+String.valueOf(descriptor)) ;
        if (descriptor == null) {
            return null;
        }
        String valueText = descriptor.valueText;
        if (valueText == null) {
            return null;
        }
        return decodeByKind(valueText, descriptor);
    }

    private TypeDescriptor parseDescriptor(String str) {

        Logger.debug(TAG , SecureStrings.encrypt("")+str) ;

        // split reads SEPARATOR as a regular expression; an empty second field still leaves three
        // parts, e.g. a list of strings gives the class name, an empty string and 1V@[...].
        String[] parts = str.split( SEPARATOR);
        char kind = parts[2].charAt(0);
        String elementName = parts[0];
        Class<?> valueClass = null;
        Class<?> elementClass = null;
        // An empty name leaves the class null, which makes lists, maps and sets decode as empty; a
        // name that cannot be loaded is logged and also left null.
        if (!(elementName == null || elementName.length() == 0)) {
            try {
                elementClass = Class.forName(elementName);
            } catch (ClassNotFoundException e) {
                Logger.error(e);
            }
        }
        String valueName = parts[1];
        if (!(valueName == null || valueName.length() == 0)) {
            try {
                valueClass = Class.forName(valueName);
            } catch (ClassNotFoundException e) {
                Logger.error(e);
            }
        }
        TypeDescriptor typeDescriptor = new TypeDescriptor(kind, stripTypePrefix(parts[parts.length - 1]), elementClass, valueClass);
        Logger.debug(TAG , SecureStrings.encrypt("")+String.valueOf(typeDescriptor)) ;
        return typeDescriptor;
    }

    private String stripTypePrefix(String str) {
        // Cuts at the first '@' only, so 1V@[1,2] becomes [1,2], and an '@' inside the JSON
        // survives: 0V@"a@b" gives "a@b".
        int indexOf = str.indexOf(AT_CHAR);
        if (indexOf != -1) {
            return str.substring(indexOf + 1);
        }
        throw new IllegalArgumentException(SecureStrings.encrypt(""));
    }

    /**
     * Samples a single element, so only its class is recorded; for maps both names come from one
     * entry. A null first element, key or value makes getClass throw NullPointerException.
     */
    private <T> String buildTypeSignature(String json, T obj) {
        char kind;
        String firstName;
        String secondName = "";
        if (List.class.isAssignableFrom(obj.getClass())) {
            List list = (List) obj;
            firstName = !list.isEmpty() ? list.get(0).getClass().getName() : "";
            kind = TypeDescriptor.TYPE_LIST;
        } else if (Map.class.isAssignableFrom(obj.getClass())) {
            Map map = (Map) obj;
            if (!map.isEmpty()) {
                Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
                firstName = entry.getKey().getClass().getName();
                secondName = entry.getValue().getClass().getName();
            } else {
                firstName = "";
            }
            kind = TypeDescriptor.TYPE_MAP;
        } else if (Set.class.isAssignableFrom(obj.getClass())) {
            Set set = (Set) obj;
            if (!set.isEmpty()) {
                firstName = set.iterator().next().getClass().getName();
            } else {
                firstName = "";
            }
            kind = TypeDescriptor.TYPE_SET;
        } else {
            // Any other value records its own class and leaves the second field empty: the String
            // "hi" becomes java.lang.String, SEPARATOR, SEPARATOR, 0V@"hi".
            firstName = obj.getClass().getName();
            kind = TypeDescriptor.TYPE_OBJECT;
        }
        return new StringBuilder().append(firstName).append(SEPARATOR).append(secondName).append(SEPARATOR)
                .append(kind).append(VALUE_MARK).append(AT_CHAR).append(json).toString();
    }

    /**
     * An unrecognized kind digit yields null rather than an exception.
     */
    private <T> T decodeByKind(String str, TypeDescriptor typeDescriptor) throws Exception {
        Class elementClass = typeDescriptor.elementClass;
        Class valueClass = typeDescriptor.valueClass;
        char kind = typeDescriptor.kind;
        if (kind == TypeDescriptor.TYPE_OBJECT) {
            return decodeObject(str, elementClass);
        }
        if (kind == TypeDescriptor.TYPE_LIST) {
            return decodeList(str, elementClass);
        }
        if (kind == TypeDescriptor.TYPE_MAP) {
            return decodeMap(str, elementClass, valueClass);
        }
        if (kind == TypeDescriptor.TYPE_SET) {
            return decodeSet(str, elementClass);
        }
        return null;
    }

    private <T> T decodeObject(String str, Class<?> cls) throws Exception {
        return fromJson(str, cls);
    }

    /**
     * The first pass parses elements as Gson's generic values, with numbers as Double and objects
     * as maps. Each is then re-serialized and parsed into cls, so [1,2] with Integer elements
     * passes through 1.0 and 2.0 and returns as 1 and 2.
     */
    private <T> T decodeList(String str, Class<?> cls) throws Exception {
        if (cls == null) {
            return (T) new ArrayList();
        }
        List list = (List) fromJson(str, new TypeToken<List<T>>() {
        }.getType());
        for (int i = 0; i < list.size(); i++) {
            list.set(i, fromJson(this.gson.toJson(list.get(i)), cls));
        }
        return (T) list;
    }

    /**
     * Both classes are required: if either is null the result is an empty HashMap even when the
     * JSON holds entries. Keys reach the second pass as JSON strings, since JSON object names are
     * strings, and keyClass parses them, e.g. "5" into Integer 5.
     */
    private <K,V, T> T decodeMap(String str, Class<?> keyClass, Class<?> valueClass) throws Exception {
        HashMap hashMap = new HashMap();
        if (keyClass == null || valueClass == null) {
            return (T) hashMap;
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) fromJson(str, new TypeToken<Map<K, V>>() {
        }.getType())).entrySet()) {
            hashMap.put(fromJson(this.gson.toJson(entry.getKey()), keyClass), fromJson(this.gson.toJson(entry.getValue()), valueClass));
        }
        return (T) hashMap;
    }

    /**
     * Always returns a new HashSet; elements that become equal after conversion collapse into one.
     */
    private <T> T decodeSet(String str, Class<?> cls) throws Exception {
        HashSet hashSet = new HashSet();
        if (cls == null) {
            return (T) hashSet;
        }
        for (Object obj : (Set) fromJson(str, new TypeToken<Set<T>>() {
        }.getType())) {
            hashSet.add(fromJson(this.gson.toJson(obj), cls));
        }
        return (T) hashSet;
    }

    /**
     * Empty text gives null before Gson is called; malformed JSON propagates as
     * JsonSyntaxException to decode's caller.
     */
    private <T> T fromJson(String str, Type type) throws JsonSyntaxException {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return this.gson.fromJson(str, type);
    }
}
