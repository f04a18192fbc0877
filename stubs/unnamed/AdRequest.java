// Stand-in for the ads SDK's ad request and its builder (no ads SDK is served here): carries
// nothing, since no ad is ever fetched.
package unnamed;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
