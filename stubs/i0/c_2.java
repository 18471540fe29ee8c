// Stand-in for the Google Mobile Ads SDK's initialization listener, which no registry here serves.
package i0;

public interface c_2 {
    void a(b_2 initializationStatus);
}
