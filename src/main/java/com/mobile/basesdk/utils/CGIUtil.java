/*
 * Converts CGI XML payloads to and from bean objects with XStream and fills placeholders in CGI
 * paths. The xmlToObject overloads join the array's strings into one document, strip a leading BOM
 * and deserialize the result with a DomDriver. Readable types are limited by setupReadPermissions.
 * The second overload also drops the XML declaration and wraps the fragments in a named root
 * element. objectToXml serializes with no type limits and no class attributes, and getRealCGIPath
 * fills each "<ID>" in a path with the given values in turn.
 */
package com.mobile.basesdk.utils;

import android.text.TextUtils;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.AnyTypePermission;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;

public class CGIUtil {

    public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    public static final String ID_PLACEHOLDER = "<ID>";

    public static <T> T xmlToObject(JSONArray jsonArray, Class<T> bean) {

        String xmlContent = "";

        for (int i = 0; i < jsonArray.length(); i++) {

            // Elements are appended in order with no separator; org.json's optString writes a
            // non-string element as its string form. The anchored pattern below then removes only
            // one BOM at the very start of the joined text.
            xmlContent = new StringBuilder(xmlContent).append(jsonArray.optString(i)).toString();
        }

        // 去掉开头的BOM
        xmlContent = xmlContent.replaceAll("^\ufeff", "");

        XStream xStream = new XStream(new DomDriver("utf-8"));
        setupReadPermissions(xStream, bean);
        xStream.autodetectAnnotations(true);
        xStream.processAnnotations(bean);
        xStream.ignoreUnknownElements();


        try {

            // Any parse or permission failure is printed and yields null, so callers must handle a
            // null result.
            return (T) xStream.fromXML(xmlContent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static <T> T xmlToObject(JSONArray jsonArray, String rootNodeName, Class<T> bean) {

        String xmlContent = "";

        for (int i = 0; i < jsonArray.length(); i++) {

            xmlContent = new StringBuilder(xmlContent).append(jsonArray.optString(i)).toString();
        }

        // 去掉开头的BOM
        xmlContent = xmlContent.replaceAll("^\ufeff", "");
        // Removes every copy of this exact declaration, such as one per fragment, because XML
        // allows a declaration only at the start of the document, not inside the new root.
        // Declarations written differently are left in place.
        xmlContent = xmlContent.replace(XML_HEADER, "");

        // Example: fragments "<a/>" and "<b/>" with rootNodeName "List" become the header followed
        // by "<List><a/><b/></List>".
        xmlContent = XML_HEADER + "<" + rootNodeName + ">" + xmlContent + "</" + rootNodeName + ">";




        XStream xStream = new XStream(new DomDriver("utf-8"));
        setupReadPermissions(xStream, bean);
        xStream.autodetectAnnotations(true);
        xStream.processAnnotations(bean);
        xStream.ignoreUnknownElements();

        try {

            return (T) xStream.fromXML(xmlContent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }


    /**
     * Denies every type first, then allows null, primitives, arrays, any Collection or Map
     * implementation, String, the bean class, and everything in the bean's package and its
     * subpackages. A field type outside these rules makes fromXML throw, which the callers turn
     * into null.
     */
    private static void setupReadPermissions(XStream xStream, Class<?> bean) {
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.addPermission(ArrayTypePermission.ARRAYS);
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypeHierarchy(Map.class);
        xStream.allowTypes(new Class[]{String.class, bean});
        // A class in the default package has no Package, so no wildcard rule is added and only the
        // explicit types apply.
        Package beanPackage = bean.getPackage();
        if (beanPackage != null) {
            xStream.allowTypesByWildcard(new String[]{beanPackage.getName() + ".**"});
        }
    }

    /**
     * 把内容包装为路径参数数组
     *
     * @param content 路径参数
     */
    public static ArrayList<String> getArrayValue(String content) {

        // Empty content gives null, not an empty list; getRealCGIPath then logs it and returns "".
        ArrayList<String> params = null;

        if (TextUtils.isEmpty(content)) {

            BCLLog.e("TextUtils.isEmpty(content)");
        } else {

            params = new ArrayList<>();
            params.add(content);
        }

        return params;
    }

    public static <T> String objectToXml(Object object, Class<T> clazz) {

        XStream xStream = new XStream();
        xStream.addPermission(AnyTypePermission.ANY);
        xStream.autodetectAnnotations(true);
        xStream.processAnnotations(clazz);
        xStream.ignoreUnknownElements();
        // A null alias stops XStream from writing the "class" attribute it would otherwise add for
        // implementation types.
        xStream.aliasSystemAttribute(null, "class");


        return xStream.toXML(object);
    }


    /**
     * 获取真实的CGI
     */
    public static String getRealCGIPath(String path, ArrayList<String> values) {

        // Stays "" when path is empty or values is null.
        String realPath = "";

        if (TextUtils.isEmpty(path)) {

            BCLLog.e("TextUtils.isEmpty(path)");
        } else if (values == null) {

            BCLLog.e("idValues == null");
        } else {

            realPath = path;

            String param;

            // Each non-empty value replaces the first remaining "<ID>", so values fill the
            // placeholders from left to right, and empty values are skipped, shifting later ones
            // forward. Example: "/a/<ID>/b/<ID>" with ["1","2"] gives "/a/1/b/2". The value is
            // used as a regex replacement string, so "$" and "\" in it are interpreted rather than
            // copied.
            for (int i = 0; i < values.size(); i++) {

                param = values.get(i);
                if (!TextUtils.isEmpty(param)) {

                    realPath = realPath.replaceFirst(ID_PLACEHOLDER, param);
                }

            }
        }

        return realPath;
    }

    /**
     * 获取真实的CGI
     */
    public static String getRealCGIPath(String path, String value) {

        // Returns "" when either argument is empty; only the first "<ID>" is replaced and any
        // others stay in the path.
        String realPath = "";

        if (TextUtils.isEmpty(path)) {

            BCLLog.e("TextUtils.isEmpty(path)");
        } else if (TextUtils.isEmpty(value)) {

            BCLLog.e("TextUtils.isEmpty(idValue)");
        } else {

            realPath = path;

            realPath = realPath.replaceFirst(ID_PLACEHOLDER, value);

        }

        return realPath;
    }

}
