/*
 * Stand-in for the CIM client library class javax.wbem.client.UserPrincipal (not served by any registry). Members the project calls only.
 */
package javax.wbem.client;

public class UserPrincipal {
    private final String name;

    public UserPrincipal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
