package util

object ComponentNames {
    /** A class name that starts with a dot is relative to the package. */
    @JvmStatic
    fun aliasClass(packageName: String, className: String): String =
        if (className.startsWith(".")) packageName + className else className
}
