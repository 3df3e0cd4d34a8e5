package talvolor

import android.net.Uri
import com.belberio.lib.utils.Logger

/**
 * Mall URL utility functions for parsing URL parameters
 */
object TalvoLorUtils {

    /**
     * Get pageType value from URL
     *
     * @param url The URL to parse
     * @return pageType string if found, empty string otherwise
     */
    fun getPageType(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        return try {
            val uri = Uri.parse(url)
            // Only these three codes map to display labels; a missing or unrecognised pageType
            // gives "".
            when (uri.getQueryParameter("pageType") ?: return "") {
                "poster" -> "海报页"
                "article" -> "文章页"
                "classify" -> "分类页"
                else -> ""
            }
        } catch (e: Exception) {
            // Opaque URIs such as mailto: make getQueryParameter throw; such input is logged and
            // yields "".
            Logger.error("TalvoLorUtils", "Failed to parse pageType from url: $url")
            ""
        }
    }

    /**
     * Retrieves the skuId from a URL or its jump_url parameter
     *
     * @param url The URL to parse
     * @return The skuId as a string, or an empty string if not found
     */
    fun getSkuId(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }

        return try {
            val uri = Uri.parse(url)

            // First, try to get skuId from the main URL
            val skuIdFromMain = uri.getQueryParameter("skuId")
            // The main URL's skuId wins; an empty value counts as absent and falls through to
            // jump_url.
            if (!skuIdFromMain.isNullOrEmpty()) {
                return skuIdFromMain
            }

            // If not found, try to get from jump_url parameter
            val jumpUrl = uri.getQueryParameter("jump_url")
            if (!jumpUrl.isNullOrEmpty()) {
                // jump_url arrives decoded, so it parses as a URL of its own; only one nested
                // level is searched.
                val jumpUri = Uri.parse(jumpUrl)
                val skuIdFromJump = jumpUri.getQueryParameter("skuId")
                if (!skuIdFromJump.isNullOrEmpty()) {
                    return skuIdFromJump
                }
            }

            ""
        } catch (e: Exception) {
            Logger.error("TalvoLorUtils", "Failed to parse skuId from url: $url")
            ""
        }
    }

    /**
     * Get pageCode value from URL
     *
     * @param url The URL to parse
     * @return pageCode string if found, empty string otherwise
     */
    fun getPageCode(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return ""
        }
        return try {
            val uri = Uri.parse(url)
            val pageCode = uri.getQueryParameter("pageCode")
            // The result is "" rather than null when pageCode is absent.
            pageCode ?: ""
        } catch (e: Exception) {
            Logger.error("TalvoLorUtils", "Failed to parse pageCode from url: $url")
            ""
        }
    }

    /**
     * Get query parameter value from URL by parameter name
     *
     * @param url The URL to parse
     * @param paramName The parameter name to retrieve
     * @return parameter value if found, null otherwise
     */
    fun getQueryParam(url: String?, paramName: String): String? {
        if (url.isNullOrEmpty()) {
            // Unlike the other helpers, a missing url or parameter gives null rather than "".
            return null
        }
        return try {
            val uri = Uri.parse(url)
            uri.getQueryParameter(paramName)
        } catch (e: Exception) {
            Logger.error("TalvoLorUtils", "Failed to parse query parameter from url: $url")
            null
        }
    }
}
