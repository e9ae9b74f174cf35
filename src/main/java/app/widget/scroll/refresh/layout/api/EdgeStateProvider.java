package app.widget.scroll.refresh.layout.api;

 
// SKELETON: replace with the real class
public interface EdgeStateProvider {
    boolean canScrollUp();
    boolean canScrollDown();
}
