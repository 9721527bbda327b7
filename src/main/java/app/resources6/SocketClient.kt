/*
 * Keeps one TCP socket, reads newline-delimited text from it and writes single lines back. connect
 * blocks inside receiveLoop until the peer closes the stream or a read fails, then closes the
 * socket. send writes to whatever socket connect left set.
 */
package app.resources6

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.Socket

class SocketClient {
    private var socket: Socket? = null

    fun connect(ipAddress: String, port: Int, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit, onMessageReceived: (String) -> Unit) {
        try {
            // An existing open socket is reused; a new one is opened when none is set or it is closed.
            if (socket?.isClosed != false) {
                socket = Socket(ipAddress, port)
            }
            // onSuccess fires once the socket exists, before any data is read.
            onSuccess()

            // use closes the socket when the loop ends, so a later connect sees it closed and
            // opens a new one.
            socket?.use { s ->
                receiveLoop(s, onMessageReceived, onFailure)
            }
        } catch (exception: Exception) {
            onFailure(exception)
        }
    }

    private fun receiveLoop(socket: Socket, onMessage: (String) -> Unit, onFailure: (Throwable) -> Unit) {
        try {
            val reader = BufferedReader(InputStreamReader(socket.getInputStream()))
            while (true) {
                // A null line means the peer closed the connection
                val message = reader.readLine() ?: break
                // Blank lines are dropped instead of being passed on.
                if (message.isNotEmpty()) {
                    onMessage(message)
                }
            }
        } catch (exception: Exception) {
            onFailure(exception)
        }
    }

    fun send(data: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        try {
            // If no socket is set, nothing is written and neither callback runs.
            socket?.getOutputStream()?.let { outputStream ->
                val writer = BufferedWriter(OutputStreamWriter(outputStream))
                writer.write(data)
                writer.newLine()
                writer.flush()
                onSuccess()
            }
        } catch (exception: Exception) {
            onFailure(exception)
        }
    }
}
