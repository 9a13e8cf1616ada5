/*
 * Reads a vendor OS brand through reflection and reports whether it matches a fixed string,
 * ignoring case, and any failure returns false.
 */
package app.explain

object HuaweiChecker {

    fun isHuawei(): Boolean {
        return try {
            val clz = Class.forName("com.huawei.system.BuildEx")
            val method = clz.getMethod("getOsBrand")
            "Harmony".equals(method.invoke(clz).toString(), ignoreCase = true)
        } catch (throwable: Throwable) {
            false
        }
    }

}
