package unnamed;

// What a pending Play services call gives back (the bound of PendingResultBase's result type).
public interface Result2 {
}
