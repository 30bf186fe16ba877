package com.jalrirel.android.logger.papertrail

import android.util.Log

/**
 * Utility used to create a correctly formatted messages according to RFC 5424.
 */
object SyslogMessage {

	/**
	 * Messages are UTF-8 and end with a newline. PRI is facility * 8 + severity: the default
	 * facility 2 with severity 3 gives <19>.
	 */
	private val utf8 = charset("UTF-8")

	/**
	 * Creates a syslog message according to RFC 5424 and returns it encoded as UTF-8.
	 */
	fun create(
		/**
		 * Syslog facility, defaults to 2.
		 */
		facility: Int = 2,
		/**
		 * Syslog severity, see [priorityToSeverity].
		 */
		severity: Int,
		/**
		 * The date this log is generated on.
		 */
		isoDateString: String,
		/**
		 * Machine name.
		 */
		hostname: String,
		/**
		 * The name of this application
		 */
		appName: String,
		/**
		 * The message to be sent.
		 */
		message: String
	): ByteArray {
		// <165>1 2003-10-11T22:14:15.003Z A def - - - [exampleSDID@32473 iut="3" eventSource= "Application" eventID="1011"] stuff here
		return StringBuilder()
			.append("<")
			.append(((facility shl 3) + severity))
			.append(">")
			// VERSION (always 1)
			.append("1 ")
			// ISO TIME
			.append(isoDateString)
			.append(" ")
			// HOSTNAME
			.append(hostname)
			.append(" ")
			// APP-NAME
			.append(appName)
			.append(" ")
			// PROCID
			.append("- ")
			// MSGID
			.append("- ")
			// STRUCTURED-DATA
			.append("- ")
			// MSG
			.append(message)
			.append("\n")
			.toString()
			.toByteArray(utf8)
	}

	fun priorityToSeverity(logLevel: Int): Int {
		// Each Android level maps one syslog severity below its name; for example DEBUG is sent as
		// 6 (info). Any other value throws IllegalArgumentException.
		return when (logLevel) {
			Log.VERBOSE -> 7 // LOG_DEBUG
			Log.DEBUG -> 6   // LOG_INFO
			Log.INFO -> 5    // LOG_NOTICE
			Log.WARN -> 4    // LOG_WARNING
			Log.ERROR -> 3   // LOG_ERR
			Log.ASSERT -> 1  // LOG_ALERT
			else -> throw IllegalArgumentException()
		}
	}
}
