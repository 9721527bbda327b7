/*
 * Holds the identity returned by a sign-in provider. Values are set on a mutable Builder and
 * copied into final fields when build() runs. build() needs a non-empty id and email: if either is
 * missing it logs every builder field and throws IllegalStateException, so callers get either a
 * full profile or an exception. toString renders the same five fields with ToStringBuilder in the
 * PrettyJsonFormat style.
 */
package app.login;

import app.analytics.ErrorReporter;
import app.analytics.PrettyJsonFormat;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.StringUtils;

public class UserProfile {
    public final String id, firstName, lastName, photoUrl, email;

    /**
     * The constructor is public and copies the builder's fields without build's check, so a
     * profile made this way can have an empty id or email.
     */
    public UserProfile(Builder b) {
        this.id = b.id;
        this.firstName = b.firstName;
        this.lastName = b.lastName;
        this.photoUrl = b.photoUrl;
        this.email = b.email;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this, PrettyJsonFormat.PRETTY_FORMAT)
                .append("id", id)
                .append("firstName", firstName)
                .append("lastName", lastName)
                .append("photoUrl", photoUrl)
                .append("email", email)
                .toString();
    }

    public static final class Builder {
        /**
         * Fields start as null. Setters overwrite any earlier value and return this so calls can
         * be chained.
         */
        public String id, firstName, lastName, photoUrl, email;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public UserProfile build() {
            // isAnyEmpty is true if either value is null or "". For example, id "123" with email
            // "" is logged and then rejected.
            if (StringUtils.isAnyEmpty(id, email)) {
                // The log records the whole builder state, so the report shows which required
                // field was missing alongside the optional ones.
                ErrorReporter.getInstance().logMessage(
                        new ToStringBuilder(this, PrettyJsonFormat.PRETTY_FORMAT)
                                .append("id", id)
                                .append("firstName", firstName)
                                .append("lastName", lastName)
                                .append("photoUrl", photoUrl)
                                .append("email", email)
                                .toString());
                throw new IllegalStateException("Not all required fields are set");
            }
            return new UserProfile(this);
        }
    }
}
