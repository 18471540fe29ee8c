// Stand-in for the Google Mobile Ads SDK's initialization status, which no registry here serves.
package i0;

public class b_2 {
}
