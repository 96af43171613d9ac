package unnamed;

// The step between the base helper and ViewBoundsSetter (API 22, which sets the bounds at once)
public class ViewBoundsBase extends ViewCompatBaseImpl {
}
