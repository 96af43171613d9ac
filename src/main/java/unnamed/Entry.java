package unnamed;

// An entry, read by two kinds of caller: EntryProcessor reads whether it is ready, its name and
// its two values; the installations code (InstallationEntry) reads the installation's id, status,
// tokens and times. Each kind of entry overrides the getters it has; the others give nothing.
public abstract class Entry {
    public boolean isReady() {
        return false;
    }

    public String getName() {
        return null;
    }

    public Long getFirstValue() {
        return null;
    }

    public Long getSecondValue() {
        return null;
    }

    public String getInstallationId() {
        return null;
    }

    public Registration.RegistrationStatus getRegistrationStatus() {
        return null;
    }

    public String getAuthToken() {
        return null;
    }

    public String getRefreshToken() {
        return null;
    }

    public long getExpiresInSecs() {
        return 0L;
    }

    public long getTokenCreationEpochSecs() {
        return 0L;
    }

    public String getFisError() {
        return null;
    }

    public EntryBuilder toBuilder() {
        throw new UnsupportedOperationException();
    }

    // Builds an entry from values set one by one.
    public abstract static class EntryBuilder {
        public abstract Entry build();

        public abstract EntryBuilder setRegistrationStatus(Registration.RegistrationStatus registrationStatus);

        public abstract EntryBuilder setExpiresInSecs(long expiresInSecs);

        public abstract EntryBuilder setTokenCreationEpochSecs(long tokenCreationEpochSecs);
    }
}
