package unnamed;

// The client of Play services' telemetry service: when its connection fails, the API client manager stops
// sending telemetry for five minutes. The service is in the Play services app, which is not here, so nothing
// builds one; the type only marks such clients.
public abstract class SignInRequiredClient implements Api.Client {
}
