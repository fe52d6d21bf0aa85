package io.melbetro.portal.mail.model;

/**
 * The person a previewed mail is addressed to; any name may be blank.
 */
public record EmailPreviewReader(String fullName, String firstName, String userName) {
}
