package unnamed;

// API 23 and later: as ViewBoundsSetter
public class ViewCompatApi23Impl extends ViewBoundsSetter {
}
