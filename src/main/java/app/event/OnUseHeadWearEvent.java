/*
 * Carries a head wear id and a use flag; Lombok generates the constructor and accessors.
 */
package app.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class OnUseHeadWearEvent {

    private int headWearId;
    private boolean use;
}
