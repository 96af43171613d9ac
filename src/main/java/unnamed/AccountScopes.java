/*
 * Value type pairing an account name with its list of scope strings.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class AccountScopes {

    public abstract List<String> getScopes();

    public abstract String getAccountName();

}
