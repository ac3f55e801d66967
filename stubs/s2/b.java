// Stand-in for the Google Play services connection result: carries only an error code.
package s2;

public class b {

    private final int errorCode;

    public b(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
