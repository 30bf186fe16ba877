package com.jalrirel.android.obdii.helpers

import android.util.Log

import com.jalrirel.android.obdii.instructions.Protocol

import kotlin.math.min

object VinEncoder {
    /**
     * Returns the frames joined by "\r", ending with "\r>". An empty VIN returns "ERROR" and no
     * frames.
     */
    fun encode(vin: String, protocol: Protocol): String {
        val commands = mutableListOf<String>()
        if (vin.isEmpty()) {
            Log.i("DebugVINEncoder", "\uD83D\uDD25 Empty VIN provided")
            return "ERROR"
        }

        when (protocol) {
            Protocol.CAN_11_500, Protocol.CAN_11_250 -> {
                // First message
                // Length of 3 for establishing the protocol
                val messageOne = "07E81014490201"
                // The first frame carries at most three characters. A VIN shorter than that is
                // sent whole here.
                val messageOneData = vin.substring(0, min(3, vin.length))
                val messageOneString = StringBuilder(messageOne)

                // Each character is written as its code in at least two uppercase hex digits, e.g.
                // 'A' (65) becomes "41". Codes above 0xFF produce more than two digits.
                messageOneData.forEach { character ->
                    messageOneString.append(String.format("%02X", character.code))
                }

                commands.add(messageOneString.toString())


                // Second message, if needed
                if (vin.length > 3) {
                    /** Commands from here on use the 7E82* address. */
                    val messageTwo = "07E821"
                    // Characters 3 to 9, fewer if the VIN is shorter. For 17 characters, the three
                    // frames carry 3, 7 and 7 characters.
                    val messageTwoData = vin.substring(3, 3 + min(7, vin.length - 3))
                    val messageTwoString = StringBuilder(messageTwo)

                    messageTwoData.forEach { character ->
                        messageTwoString.append(String.format("%02X", character.code))
                    }
                    commands.add(messageTwoString.toString())
                }

                // Third message, if needed
                if (vin.length > 10) {
                    val messageThree = "07E822"
                    // Takes every remaining character from index 10, with no upper bound on the
                    // count.
                    val messageThreeData = vin.substring(10)
                    val messageThreeString = StringBuilder(messageThree)
                    messageThreeData.forEach { character ->
                        messageThreeString.append(String.format("%02X", character.code))
                    }

                    commands.add(messageThreeString.toString())
                }
            }

            // Same split as the 11-bit branch: characters 0–2, then 3–9, then the rest. Only the
            // fixed prefixes differ.
            Protocol.CAN_29_500, Protocol.CAN_29_250 -> {

                // First message
                // Length of 3 for establishing the protocol
                val messageOne = "18DAF1101014490201"
                val messageOneData = vin.substring(0, min(3, vin.length))
                val messageOneString = StringBuilder(messageOne)

                messageOneData.forEach { character ->
                    messageOneString.append(String.format("%02X", character.code))
                }

                commands.add(messageOneString.toString())


                // Second message, if needed
                if (vin.length > 3) {
                    val messageTwo = "18DAF11021"
                    val messageTwoData = vin.substring(3, 3 + min(7, vin.length - 3))
                    val messageTwoString = StringBuilder(messageTwo)

                    messageTwoData.forEach { character ->
                        messageTwoString.append(String.format("%02X", character.code))
                    }
                    commands.add(messageTwoString.toString())
                }

                // Third message, if needed
                if (vin.length > 10) {
                    val messageThree = "18DAF11022"
                    val messageThreeData = vin.substring(10)
                    val messageThreeString = StringBuilder(messageThree)
                    messageThreeData.forEach { character ->
                        messageThreeString.append(String.format("%02X", character.code))
                    }

                    commands.add(messageThreeString.toString())
                }
            }
            Protocol.ISO_9141_2, Protocol.ISO_14230_4_KWP, Protocol.ISO_14230_4_KWP_FAST -> {
                val messageOne = "486B09490201000000"
                val messageOneData = vin.substring(0, min(3, vin.length))
                val messageOneString = StringBuilder(messageOne)

                messageOneData.forEach { character ->
                    messageOneString.append(String.format("%02X", character.code))
                }

                commands.add(messageOneString.toString())


                // Frames start at indices 3, 6, 9, 12 and 15 and hold up to three characters each. A
                // frame is skipped once its start is past the end of the VIN.
                for (i in 1..5) {
                    val substringIndex = i * 3
                    // Further messages of up to three characters, if needed
                    if (substringIndex < vin.length) {
                        // i + 1 runs from 2 to 6, so a single digit completes the frame number.
                        val messageNumber = "486B0949020${i + 1}"
                        val messageData = vin.substring(substringIndex, substringIndex + min(3, vin.length - substringIndex))
                        val messageString = StringBuilder(messageNumber)

                        messageData.forEach { character ->
                            messageString.append(String.format("%02X", character.code))
                        }

                        commands.add(messageString.toString())
                    }
                }
            }

            // Same layout as the ISO branch above. Only the fixed prefix differs.
            Protocol.J1850_PWM, Protocol.J1850_VPW -> {
                // First message
                // Length of 3 for establishing the protocol
                val messageOne = "486B10490201000000"
                val messageOneData = vin.substring(0, min(3, vin.length))
                val messageOneString = StringBuilder(messageOne)

                messageOneData.forEach { character ->
                    messageOneString.append(String.format("%02X", character.code))
                }

                commands.add(messageOneString.toString())


                for (i in 1..5) {
                    val substringIndex = i * 3
                    // Further messages of up to three characters, if needed
                    if (substringIndex < vin.length) {
                        val messageNumber = "486B1049020${i + 1}"
                        val messageData = vin.substring(substringIndex, substringIndex + min(3, vin.length - substringIndex))
                        val messageString = StringBuilder(messageNumber)

                        messageData.forEach { character ->
                            messageString.append(String.format("%02X", character.code))
                        }

                        commands.add(messageString.toString())
                    }
                }
            }
        }
        return commands.joinToString("\r") + "\r>"
    }
}
