/*
 * Holds one installation's state as an immutable value: id, registration status, auth and refresh
 * tokens, token lifetime, creation time and error text. equals accepts any Entry and compares it
 * field by field through its getters. hashCode mixes the same seven fields, so equal entries hash
 * alike. Changes go through Builder: toBuilder copies every field, setters replace some, and build
 * checks that the status and both times are set before creating a new entry.
 */
package unnamed;

public final class InstallationEntry extends Entry {
    public final String installationId;
    public final Registration.RegistrationStatus registrationStatus;
    public final String authToken;
    public final String refreshToken;
    /**
     * The two times are primitives here, so every entry carries a value even though the builder
     * tracks them as nullable Long.
     */
    public final long expiresInSecs;
    public final long tokenCreationEpochSecs;
    public final String fisError;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.installationId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.registrationStatus)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.authToken)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.refreshToken)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.expiresInSecs)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.tokenCreationEpochSecs)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(this.fisError);
        // The returned string is whatever DecodedAppender.finish produces from the filled builder,
        // not the builder's raw text.
        return DecodedAppender.finish(new byte[]{}, new byte[]{}, builder);
    }

    /**
     * Callers must pass a non-null registrationStatus, because equals and hashCode dereference it;
     * build enforces this, but the constructor does not.
     */
    public InstallationEntry(String installationId, Registration.RegistrationStatus registrationStatus, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochSecs, String fisError) {
        this.installationId = installationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochSecs = tokenCreationEpochSecs;
        this.fisError = fisError;
    }

    @Override
    public final String getAuthToken() {
        return this.authToken;
    }

    @Override
    public final long getExpiresInSecs() {
        return this.expiresInSecs;
    }

    @Override
    public final String getInstallationId() {
        return this.installationId;
    }

    @Override
    public final String getFisError() {
        return this.fisError;
    }

    @Override
    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Entry) {
            Entry that = (Entry)o;
            // String fields compare null-safely: two nulls are equal, and null never equals a
            // non-null value.
            if (this.installationId == null) {
                if (that.getInstallationId() != null) {
                    return false;
                }
            } else if (!this.installationId.equals(that.getInstallationId())) {
                return false;
            }

            // The status is compared without a null guard, relying on the non-null rule that build
            // enforces.
            if (!this.registrationStatus.equals(that.getRegistrationStatus())) {
                return false;
            } else {
                if (this.authToken == null) {
                    if (that.getAuthToken() != null) {
                        return false;
                    }
                } else if (!this.authToken.equals(that.getAuthToken())) {
                    return false;
                }

                if (this.refreshToken == null) {
                    if (that.getRefreshToken() != null) {
                        return false;
                    }
                } else if (!this.refreshToken.equals(that.getRefreshToken())) {
                    return false;
                }

                // The times compare by value, so expiries of 3600 and 3601 make two entries differ
                // even when every string matches.
                if (this.expiresInSecs != that.getExpiresInSecs()) {
                    return false;
                } else if (this.tokenCreationEpochSecs != that.getTokenCreationEpochSecs()) {
                    return false;
                } else {
                    if (this.fisError == null) {
                        if (that.getFisError() != null) {
                            return false;
                        }
                    } else if (!this.fisError.equals(that.getFisError())) {
                        return false;
                    }

                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final Registration.RegistrationStatus getRegistrationStatus() {
        return this.registrationStatus;
    }

    @Override
    public final long getTokenCreationEpochSecs() {
        return this.tokenCreationEpochSecs;
    }

    @Override
    public final int hashCode() {
        // Each field in turn is XORed in and the total is multiplied by 1000003, except the last
        // field, which is only XORed; null fields contribute 0.
        int h = 1000003;
        h = (h ^ (this.installationId == null ? 0 : this.installationId.hashCode())) * 1000003;
        h ^= this.registrationStatus.hashCode();
        h *= 1000003;
        h ^= this.authToken == null ? 0 : this.authToken.hashCode();
        h *= 1000003;
        h ^= this.refreshToken == null ? 0 : this.refreshToken.hashCode();
        h *= 1000003;
        long l = this.expiresInSecs;
        // A long folds its high half onto its low half; 3600 has no high bits, so it contributes
        // 3600 unchanged.
        h ^= (int)(l ^ l >>> 32);
        h *= 1000003;
        l = this.tokenCreationEpochSecs;
        h = (h ^ (int)(l ^ l >>> 32)) * 1000003;
        h ^= this.fisError == null ? 0 : this.fisError.hashCode();
        return h;
    }

    @Override
    public final Entry.EntryBuilder toBuilder() {
        // The builder starts as a full copy, so build succeeds without calling any setter.
        return new InstallationEntry.Builder(this);
    }

    public static final class Builder extends Entry.EntryBuilder {
        public String installationId;
        public Registration.RegistrationStatus registrationStatus;
        public String authToken;
        public String refreshToken;
        /**
         * Boxed types let build tell an unset time (null) from a real 0.
         */
        public Long expiresInSecs;
        public Long tokenCreationEpochSecs;
        public String fisError;

        /**
         * Both long getters are boxed on copy, so a builder made from an entry always has both
         * times set.
         */
        public Builder(Entry entry) {
            installationId = entry.getInstallationId();
            registrationStatus = entry.getRegistrationStatus();
            authToken = entry.getAuthToken();
            refreshToken = entry.getRefreshToken();
            expiresInSecs = entry.getExpiresInSecs();
            tokenCreationEpochSecs = entry.getTokenCreationEpochSecs();
            fisError = entry.getFisError();
        }

        @Override
        public final Entry build() {
            // Each required field that is still null extends the missing text through
            // DecodedAppender; the token strings and error text may stay null.
            Registration.RegistrationStatus status = this.registrationStatus;
            String missing = "";
            if (status == null) {
                StringBuilder builder = StringBuilders.of("");
                missing = DecodedAppender.finish(new byte[]{}, new byte[]{}, builder);
            }
            if (expiresInSecs == null) {
                StringBuilder builder = StringBuilders.of(missing);
                missing = DecodedAppender.finish(new byte[]{}, new byte[]{}, builder);
            }
            if (tokenCreationEpochSecs == null) {
                StringBuilder builder = StringBuilders.of(missing);
                missing = DecodedAppender.finish(new byte[]{}, new byte[]{}, builder);
            }
            // missing is rebuilt only for a null required field; when the collected text is
            // non-empty, build throws IllegalStateException and creates nothing.
            if (!missing.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                String message = DecodedAppender.finishWith(new byte[]{}, new byte[]{}, builder, missing);
                throw new IllegalStateException(message);
            }
            return new InstallationEntry(installationId, this.registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochSecs, fisError);
        }

        /**
         * All fields start null, so build throws until the status and both times are set.
         */
        public Builder() {}

        @Override
        public final Entry.EntryBuilder setRegistrationStatus(Registration.RegistrationStatus registrationStatus) {
            // This setter rejects null with NullPointerException at call time rather than waiting
            // for build.
            if (registrationStatus == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            this.registrationStatus = registrationStatus;
            return this;
        }

        public final Entry.EntryBuilder setExpiresInSecs(long expiresInSecs) {
            this.expiresInSecs = expiresInSecs;
            return this;
        }

        public final Entry.EntryBuilder setTokenCreationEpochSecs(long tokenCreationEpochSecs) {
            this.tokenCreationEpochSecs = tokenCreationEpochSecs;
            return this;
        }
    }
}
