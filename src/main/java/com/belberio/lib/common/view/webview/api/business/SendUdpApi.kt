/*
 * Handles the page's sendUdp bridge call: it reads ip, port and message from the JSON payload,
 * sends message as one UDP datagram and returns the first reply datagram to the page as text.
 * handleSend checks input on the calling thread, then launches in the activity's lifecycleScope,
 * where sendSocket does the blocking socket work on Dispatchers.IO. Any exception from address
 * resolution, sending, receiving or the 5-second receive timeout becomes a networkError reply.
 */
package com.belberio.lib.common.view.webview.api.business

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import bridge.JsApiHandler
import bridge.JsCallback
import app.registry.Registrable
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ConvertUtils
import com.belberio.lib.common.view.webview.bean.JsCallbackBean
import com.belberio.lib.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class SendUdpApi(private val context: AppCompatActivity) : Registrable {
    override fun getName() = "sendUdp"

    private fun handleSend(s: String, callback: JsCallback) {
        Logger.j("SendUdpApi", "${getName()} $s")
        val ip = JsonUtils.getString(s, "ip")
        val port = JsonUtils.getInt(s, "port")
        val message = JsonUtils.getString(s, "message")
        // An empty ip or message, or a port equal to -1, is rejected before any socket is opened.
        if (ip.isEmpty() || port == -1 || message.isEmpty()) {
            Logger.j("SendUdpApi", "${getName()} errorParam")
            callback.onCallBack(JsCallbackBean.unknownError())
            return
        }

        context.lifecycleScope.launch {
            try {
                val udpMsg = sendSocket(ip, port, message)
                Logger.e("SendUdpApi", "${getName()} get udpMsg:$udpMsg")
                callback.onCallBack(JsCallbackBean.success(udpMsg))
            } catch (e: Exception) {
                Logger.g("SendUdpApi", "${getName()} ${e.message}")
                // A null exception message falls back to a fixed text so the page always gets a
                // message.
                callback.onCallBack(JsCallbackBean.networkError(e.message ?: "异常错误"))
            }
        }
    }

    private suspend fun sendSocket(ip: String, port: Int, message: String): String {
        return withContext(Dispatchers.IO) {
            val udpSocket = DatagramSocket()
            // use closes the socket both when a reply is returned and when an exception
            // propagates.
            udpSocket.use {
                // receive waits at most 5000 ms and then throws SocketTimeoutException, which
                // handleSend's catch turns into a networkError reply.
                it.soTimeout = 5000
                val server = InetAddress.getByName(ip)
                val sendData = ConvertUtils.string2Bytes(message)
                val sendPacket = DatagramPacket(sendData, sendData.size, server, port)
                it.send(sendPacket)
                Logger.e("SendUdpApi", "udpSocket send $message to $server:$port")
                // Only one reply datagram is read, and bytes beyond 1024 are dropped.
                val receiveData = ByteArray(1024)
                val receivePacket = DatagramPacket(receiveData, receiveData.size)
                Logger.e("SendUdpApi", "udpSocket receive...")
                udpSocket.receive(receivePacket)
                // Only the received length is decoded; e.g. a 12-byte reply decodes bytes 0 to 11,
                // not the whole 1024-byte buffer.
                val receiveMessage = ConvertUtils.bytes2String(receivePacket.data.copyOf(receivePacket.length))
                Logger.e("SendUdpApi", "udpSocket receive message $receiveMessage")
                receiveMessage
            }
        }
    }

    override fun register() = JsApiHandler { s, callback ->
        handleSend(s, callback)
    }
}
