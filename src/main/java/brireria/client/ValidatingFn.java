/*
 * Wraps a one-argument identity function with schema checks: the input goes to the input checker
 * as a one-element argument vector, passes through unchanged, and then goes to the output checker.
 * The checks always run, since the validate flag is fixed to true. A truthy result from either
 * checker counts as an error description and is raised as ExceptionInfo.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class ValidatingFn extends AFunction{
public static final Var derefVar = RT.var("clojure.core","deref");
public static final Var formatVar = RT.var("schema.utils","format*");
/**
 * Function name, tagged with :always-validate and schema.core/Any metadata, that fills the first
 * %s of both error messages.
 */
public static final AFn fnSymbol = (AFn)Symbol.intern(null, "G__1586").withMeta(RT.map(RT.keyword(null, "always-validate"), Boolean.TRUE, RT.keyword(null, "schema"), Symbol.intern("schema.core", "Any")));
public static final Var prStrVar = RT.var("clojure.core","pr-str");
public static final Keyword typeKw = RT.keyword(null, "type");
public static final Keyword errorTypeKw = RT.keyword("schema.core", "error");
public static final Keyword schemaKw = RT.keyword(null, "schema");
public static final Keyword valueKw = RT.keyword(null, "value");
public static final Keyword errorKw = RT.keyword(null, "error");
       /**
        * Both checkers are dereferenced on every call, so each must deref to a function of one
        * argument.
        */
       Object inputChecker;
       Object outputChecker;
       Object outputSchema;
       Object inputSchema;

    public ValidatingFn(Object inputChecker, Object outputChecker, Object outputSchema, Object inputSchema){
this.inputChecker = inputChecker;
this.outputChecker = outputChecker;
this.outputSchema = outputSchema;
this.inputSchema = inputSchema;
    }

@Override
public Object invoke(Object input){
final Object alwaysValidate = Boolean.TRUE;
if(alwaysValidate != null && alwaysValidate != Boolean.FALSE) {
  final IPersistentVector inputArgs = RT.vector(input);
  final Object inputError = ((IFn)((IFn)derefVar.getRawRoot()).invoke(inputChecker)).invoke(inputArgs);
  if(inputError != null && inputError != Boolean.FALSE) {
    // The ex-data carries :type :schema.core/error, the input schema, the argument vector as
    // :value and the checker's error; the message embeds the error's pr-str form.
    throw new ExceptionInfo((String)((IFn)formatVar.getRawRoot()).invoke("Input to %s does not match schema: %s", fnSymbol, ((IFn)prStrVar.getRawRoot()).invoke(inputError)), RT.mapUniqueKeys(typeKw, errorTypeKw, schemaKw, inputSchema, valueKw, inputArgs, errorKw, inputError));
  }
 }
// A fresh supplier per call returns the input once, so output is always the same object as input.
final Object output = new ResultSupplier(input).invoke();
if(alwaysValidate != null && alwaysValidate != Boolean.FALSE) {
  final Object outputError = ((IFn)((IFn)derefVar.getRawRoot()).invoke(outputChecker)).invoke(output);
  if(outputError != null && outputError != Boolean.FALSE) {
    // Here :value is the output itself, not a vector, and :schema is the output schema.
    throw new ExceptionInfo((String)((IFn)formatVar.getRawRoot()).invoke("Output of %s does not match schema: %s", fnSymbol, ((IFn)prStrVar.getRawRoot()).invoke(outputError)), RT.mapUniqueKeys(typeKw, errorTypeKw, schemaKw, outputSchema, valueKw, output, errorKw, outputError));
  
           }
         }
return output;
    }
}
