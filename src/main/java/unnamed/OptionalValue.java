package unnamed;

// A value that may be absent; Absent.Empty stands for "none". Its users read nothing from it.
public interface OptionalValue<R> {
}
