/*
 * Hands back the stored value on the first invoke and null on every later one, because invoke
 * clears the field.
 */
package brireria.client;

import clojure.lang.AFunction;

public final class ResultSupplier extends AFunction{
Object value;

    public ResultSupplier(Object val){
this.value = val;
    }

@Override
public Object invoke(){
Object ret = value;
value = null;
return ret;
}
}
