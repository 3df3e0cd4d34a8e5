/*
 * Implements PageHandler with one-shot delegates: deliver passes the result to afterDelegate once
 * and then clears it, and intercept drops beforeDelegate and hands the context to proceed
 * unchanged.
 */
package app.ixrevo

class DelegatingPageHandler<T>(
    var beforeDelegate: PageDelegate? = null,
    var afterDelegate: ((T) -> Unit)? = null
) : PageHandler<T> {

    override fun deliver(result: T) {
        val cb = afterDelegate // 读取当前的 afterDelegate
        afterDelegate = null   // 立即将其置空，完成一次性调用的模式
        cb?.invoke(result) // 安全地调用，如果为 null 则不执行任何操作
    }

    override fun intercept(
        pageContext: HashMap<String, Any>,
        proceed: (HashMap<String, Any>) -> Unit
    ) {
        // 前置委托同样只使用一次
        beforeDelegate = null

        // 继续执行后续拦截器链
        proceed(pageContext)
    }
}
