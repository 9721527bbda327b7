/*
 * Bundles an optional identity with a status and message text.
 */
package net

import model.Identity
import model.Status

data class ResponsePackage(val identity: Identity?, val status: Status, val message: String)
