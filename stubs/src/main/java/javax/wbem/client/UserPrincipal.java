/*
 * Stand-in for the CIM client library class javax.wbem.client.UserPrincipal (not served by any registry). Members the project calls only.
 */
package javax.wbem.client;

public class UserPrincipal {
    public UserPrincipal(String name) {
    }
}
