/*
 * Stand-in for the CIM client library class javax.wbem.client.PasswordCredential (not served by any registry). Members the project calls only.
 */
package javax.wbem.client;

public class PasswordCredential {
    public PasswordCredential(String password) {
    }
}
