package app.sdk;

/**
 * fastjson's type helpers, such as getCollectionItemType.
 */
public class TypeUtils extends com.alibaba.fastjson.util.TypeUtils {
}
