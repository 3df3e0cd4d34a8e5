/*
 * ApiConfig whose base URL is a mutable mock server address.
 */
package com.belberio.lib.common.network

import com.belberio.lib.network.ApiConfig

class MockUrlProvider : ApiConfig {
    override var baseUrl: String = "https://mock-server-id.mock.pstmn.io/"
}
