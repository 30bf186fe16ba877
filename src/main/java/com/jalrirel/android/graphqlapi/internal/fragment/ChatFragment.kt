/*
 * Holds a chat session as decoded from a fragment: identifiers, Instant timestamps, a
 * SessionState, optional links to a scan, issue and vehicle, and an optional list of messages.
 * Each Message may carry Document attachments. All three classes write out equals, hashCode and
 * toString by hand over every field. Nullable lists keep "absent" distinct from "empty": null and
 * an empty list compare unequal and hash differently.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.jalrirel.android.graphqlapi.internal.type.Generation
import com.jalrirel.android.graphqlapi.internal.type.Mime
import com.jalrirel.android.graphqlapi.internal.type.SessionState
import com.apollographql.apollo.api.Fragment.Data
import java.time.Instant

/**
 * Only id, createdAt, updatedAt and sessionState are required; every other field may be null.
 */
class ChatFragment(
  val id: Int,
  val createdAt: Instant,
  val updatedAt: Instant,
  val sessionState: SessionState,
  val previewText: String?,
  val subjectText: String?,
  val scanId: Int?,
  val scanGeneration: Generation?,
  val issueId: Int?,
  val vehicleId: Int?,
  val messages: List<Message>?,
) : Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChatFragment) return false
    if (id != other.id) return false
    if (createdAt != other.createdAt) return false
    if (updatedAt != other.updatedAt) return false
    if (sessionState != other.sessionState) return false
    if (previewText != other.previewText) return false
    if (subjectText != other.subjectText) return false
    if (scanId != other.scanId) return false
    if (scanGeneration != other.scanGeneration) return false
    if (issueId != other.issueId) return false
    if (vehicleId != other.vehicleId) return false
    // Compared with List equality, so message order counts and each pair is checked through
    // Message.equals.
    if (messages != other.messages) return false
    return true
  }

  /**
   * Folds fields left to right with multiplier 31; with id 7, result starts at 7 and then becomes
   * 217 plus the createdAt hash.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + createdAt.hashCode()
    result = 31 * result + updatedAt.hashCode()
    result = 31 * result + sessionState.hashCode()
    // A null field adds 0 to the hash; equals still tells it apart from a non-null value whose
    // hash is 0.
    result = 31 * result + (previewText?.hashCode() ?: 0)
    result = 31 * result + (subjectText?.hashCode() ?: 0)
    result = 31 * result + (scanId?.hashCode() ?: 0)
    result = 31 * result + (scanGeneration?.hashCode() ?: 0)
    result = 31 * result + (issueId?.hashCode() ?: 0)
    result = 31 * result + (vehicleId?.hashCode() ?: 0)
    result = 31 * result + (messages?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "ChatFragment(id=$id, createdAt=$createdAt, updatedAt=$updatedAt, sessionState=$sessionState, previewText=$previewText, subjectText=$subjectText, scanId=$scanId, scanGeneration=$scanGeneration, issueId=$issueId, vehicleId=$vehicleId, messages=$messages)"

  /**
   * An attachment given by url string and Mime type, stamped with its own creation time.
   */
  class Document(
    val createdAt: Instant,
    val url: String,
    val mimeType: Mime,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Document) return false
      if (createdAt != other.createdAt) return false
      if (url != other.url) return false
      if (mimeType != other.mimeType) return false
      return true
    }

    override fun hashCode(): Int {
      var result = createdAt.hashCode()
      result = 31 * result + url.hashCode()
      result = 31 * result + mimeType.hashCode()
      return result
    }

    override fun toString(): String = "Document(createdAt=$createdAt, url=$url, mimeType=$mimeType)"
  }

  /**
   * One chat message. The text and role are required, while the attachment list may be absent.
   */
  class Message(
    val id: Int,
    val createdAt: Instant,
    val documents: List<Document>?,
    val message: String,
    val role: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Message) return false
      if (id != other.id) return false
      if (createdAt != other.createdAt) return false
      if (documents != other.documents) return false
      if (message != other.message) return false
      if (role != other.role) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + createdAt.hashCode()
      // A null list adds 0 here, but an empty list's hashCode is 1, so the two hash differently.
      result = 31 * result + (documents?.hashCode() ?: 0)
      result = 31 * result + message.hashCode()
      result = 31 * result + role.hashCode()
      return result
    }

    override fun toString(): String = "Message(id=$id, createdAt=$createdAt, documents=$documents, message=$message, role=$role)"
  }
}
