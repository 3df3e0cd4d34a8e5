package app.property

/**
 * 提供一组创建委托属性的工厂方法。
 */
object PropertyDelegates {

    /** 创建一个新的读写委托属性。 */
    public fun <T> create(): ReadWriteDelegate<Any?, T> = ActivityLayoutHost()

}
